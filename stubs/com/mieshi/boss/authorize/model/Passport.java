// Stand-in for the game's account server: an account as BossClientService hands it out (times in epoch milliseconds).
package com.mieshi.boss.authorize.model;

public class Passport {
	private String userName;
	private String passWd;
	private long registerDate;
	private long lastLoginDate;
	private String secretQuestion;
	private String secretAnswer;
	private String registerMobileType;
	private String registerChannel;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWd() {
		return passWd;
	}

	public void setPassWd(String passWd) {
		this.passWd = passWd;
	}

	public long getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(long registerDate) {
		this.registerDate = registerDate;
	}

	public long getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(long lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public String getSecretQuestion() {
		return secretQuestion;
	}

	public void setSecretQuestion(String secretQuestion) {
		this.secretQuestion = secretQuestion;
	}

	public String getSecretAnswer() {
		return secretAnswer;
	}

	public void setSecretAnswer(String secretAnswer) {
		this.secretAnswer = secretAnswer;
	}

	public String getRegisterMobileType() {
		return registerMobileType;
	}

	public void setRegisterMobileType(String registerMobileType) {
		this.registerMobileType = registerMobileType;
	}

	public String getRegisterChannel() {
		return registerChannel;
	}

	public void setRegisterChannel(String registerChannel) {
		this.registerChannel = registerChannel;
	}
}
