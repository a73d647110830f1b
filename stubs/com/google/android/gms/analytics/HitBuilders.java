// Stand-in for Google Analytics' hit builders: each builds its hit's Measurement Protocol
// parameters.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	/**
	 * The real HitBuilder also has setCustomDimension, setCustomMetric and product methods, which
	 * this stub lacks.
	 */
	@SuppressWarnings("unchecked")
	protected static class HitBuilder<T extends HitBuilder<T>> {
		private final Map<String, String> mParams = new HashMap<String, String>();

		HitBuilder(String hitType) {
			set("&t", hitType);
		}

		/**
		 * This stub stores a null name as a key, while the real HitBuilder ignores it and logs a
		 * warning.
		 */
		public final T set(String name, String value) {
			mParams.put(name, value);
			return (T) this;
		}

		public T setNewSession() {
			return set("&sc", "start");
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(mParams);
		}
	}

	public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
		public ScreenViewBuilder() {
			super("screenview");
		}
	}

	public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
		public AppViewBuilder() {
			super("appview");
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			return set("&ec", category);
		}

		public EventBuilder setAction(String action) {
			return set("&ea", action);
		}

		public EventBuilder setLabel(String label) {
			return set("&el", label);
		}

		public EventBuilder setValue(long value) {
			return set("&ev", Long.toString(value));
		}
	}

	public static class TransactionBuilder extends HitBuilder<TransactionBuilder> {
		public TransactionBuilder() {
			super("transaction");
		}

		public TransactionBuilder setTransactionId(String transactionId) {
			return set("&ti", transactionId);
		}

		public TransactionBuilder setAffiliation(String affiliation) {
			return set("&ta", affiliation);
		}

		public TransactionBuilder setRevenue(double revenue) {
			return set("&tr", Double.toString(revenue));
		}

		public TransactionBuilder setTax(double tax) {
			return set("&tt", Double.toString(tax));
		}

		public TransactionBuilder setShipping(double shipping) {
			return set("&ts", Double.toString(shipping));
		}

		public TransactionBuilder setCurrencyCode(String currencyCode) {
			return set("&cu", currencyCode);
		}
	}

	public static class ItemBuilder extends HitBuilder<ItemBuilder> {
		public ItemBuilder() {
			super("item");
		}

		public ItemBuilder setTransactionId(String transactionId) {
			return set("&ti", transactionId);
		}

		public ItemBuilder setName(String name) {
			return set("&in", name);
		}

		public ItemBuilder setSku(String sku) {
			return set("&ic", sku);
		}

		public ItemBuilder setCategory(String category) {
			return set("&iv", category);
		}

		public ItemBuilder setPrice(double price) {
			return set("&ip", Double.toString(price));
		}

		public ItemBuilder setQuantity(long quantity) {
			return set("&iq", Long.toString(quantity));
		}

		public ItemBuilder setCurrencyCode(String currencyCode) {
			return set("&cu", currencyCode);
		}
	}

	public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
		public ExceptionBuilder() {
			super("exception");
		}

		public ExceptionBuilder setDescription(String description) {
			return set("&exd", description);
		}

		public ExceptionBuilder setFatal(boolean fatal) {
			return set("&exf", fatal ? "1" : "0");
		}
	}

	public static class TimingBuilder extends HitBuilder<TimingBuilder> {
		public TimingBuilder() {
			super("timing");
		}

		public TimingBuilder setCategory(String category) {
			return set("&utc", category);
		}

		public TimingBuilder setVariable(String variable) {
			return set("&utv", variable);
		}

		public TimingBuilder setValue(long value) {
			return set("&utt", Long.toString(value));
		}

		public TimingBuilder setLabel(String label) {
			return set("&utl", label);
		}
	}

	public static class SocialBuilder extends HitBuilder<SocialBuilder> {
		public SocialBuilder() {
			super("social");
		}

		public SocialBuilder setNetwork(String network) {
			return set("&sn", network);
		}

		public SocialBuilder setAction(String action) {
			return set("&sa", action);
		}

		public SocialBuilder setTarget(String target) {
			return set("&st", target);
		}
	}
}
