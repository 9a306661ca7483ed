// Stand-in for the game's gateway server: the device authorizations and devices of the sample data's
// "clientAuthorizations" and "clientEntities", held in memory.
package com.xuanzhi.gamegateway.mieshi.waigua;

import com.xuanzhi.gamegateway.EntityStore;
import com.xuanzhi.gamegateway.SampleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorizeManager {
	private static AuthorizeManager self;
	public EntityStore em_ca = new EntityStore();
	private final Map<String, List<ClientAuthorization>> authorizations = new HashMap<String, List<ClientAuthorization>>();
	private final Map<String, ClientEntity> clients = new HashMap<String, ClientEntity>();

	private AuthorizeManager() {
		for (ClientAuthorization ca : SampleData.list("clientAuthorizations", ClientAuthorization.class)) {
			if (!authorizations.containsKey(ca.getUsername())) {
				authorizations.put(ca.getUsername(), new ArrayList<ClientAuthorization>());
			}
			authorizations.get(ca.getUsername()).add(ca);
			em_ca.flush(ca);
		}
		for (ClientEntity ce : SampleData.list("clientEntities", ClientEntity.class)) {
			clients.put(ce.getClientID(), ce);
		}
	}

	public static synchronized AuthorizeManager getInstance() {
		if (self == null) {
			self = new AuthorizeManager();
		}
		return self;
	}

	/** The account's own list of authorizations, or null when it has none. */
	public synchronized List<ClientAuthorization> getUsernameClientAuthorization(String username) {
		return authorizations.get(username);
	}

	public synchronized ClientEntity getClientEntity(String clientID) {
		return clients.get(clientID);
	}
}
