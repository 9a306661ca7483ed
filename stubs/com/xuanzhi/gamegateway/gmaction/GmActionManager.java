// Stand-in for the game's gateway server: the GM action log, kept in an in-memory entity store.
package com.xuanzhi.gamegateway.gmaction;

import com.xuanzhi.gamegateway.EntityStore;

public class GmActionManager {
	private static final GmActionManager self = new GmActionManager();
	public EntityStore em = new EntityStore();

	public static GmActionManager getInstance() {
		return self;
	}

	public void createGmAction(GmAction action) {
		em.flush(action);
	}
}
