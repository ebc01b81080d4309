package com.rennenia.applib.logic;

/**
 * The application's billing identifiers, handed to the BillingHelper: the SKUs of the ad-block and
 * premium-version purchases and the public key that signs them.
 */
public class BillingConfig {

	private final String adBlockSKU;
	private final String premiumVersionSKU;
	private final String publicKey;

	public BillingConfig(String adBlockSKU, String premiumVersionSKU, String publicKey) {
		this.adBlockSKU = adBlockSKU;
		this.premiumVersionSKU = premiumVersionSKU;
		this.publicKey = publicKey;
	}

	public String getAdBlockSKU() {
		return adBlockSKU;
	}

	public String getPremiumVersionSKU() {
		return premiumVersionSKU;
	}

	public String getPublicKey() {
		return publicKey;
	}
}
