/*
 * Holds one ranking row or the caller's own result: fetchScores fills uname, value, time, country
 * and clientType for each row, and submitScore stores the server's ranking text. Values are kept
 * just as given; rank has a getter and a clear but no setter, and rank and ranking are separate
 * fields.
 */
package com.elvora.appuser;

/**
 * ランキング情報保持用クラス
 * 
 */

public final class ScoreEntry {

	public String getValue() {
		return value;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getRank() {
		return rank;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public void clearRank() {
		this.rank = null;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getRanking() {
		return ranking;
	}

	public String getClientType() {
		return clientType;
	}

	private String	uname;
	private String	value ;
	private String		rank;
	private String	country;
	private Long	time;
	private String	ranking;
	private String	clientType;
	@SuppressWarnings("unused") private int count = 0;
}
