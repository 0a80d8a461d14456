// Stands in for the app's backend server: its operator settings, read from stubs/resources/stubs/settings.json.
package stubs.server;

import java.util.List;

/**
 * The server's settings. Tests may change them on a running server ({@code server.settings().roundSeconds = 5});
 * a change applies from the next request or the next round on.
 */
public final class Settings {
    /** Guess game: a new round every roundSeconds; bets close lockSeconds before its end. */
    public int roundSeconds, lockSeconds;
    /** A bet on the drawn number pays its stake times odds; feeRate is charged on the part not paid by bonus. */
    public String odds, feeRate, minBet, maxBet;
    /** The numbers one can bet on, those on which bonus may be spent, and the preset stakes. */
    public List<String> numbers, hotNumbers, placeAmounts;
    /** BTC/USDT price the feed starts from. */
    public String startPrice;

    /** IDR per USDT, for bank withdrawals and the user's IDR balance. */
    public String exchangeRate;
    public String minDeposit, maxDeposit;
    public List<String> depositAmounts, networks;
    public String withdrawFeeRate, withdrawMinFee, minWithdraw, maxWithdraw;
    /** Seconds after which a deposit is paid in or a withdrawal paid out by itself; 0: only through the test hooks. */
    public int depositConfirmSeconds, withdrawConfirmSeconds;

    /** OPS: its price in USDT at start, the fee on a sale, and the length of a product "day" in ms. */
    public String opsPrice, opsFeeRate;
    public long productDayMillis;
    /** Share of a team member's stake paid to the members above, by level 1, 2, 3. */
    public List<String> teamRates;

    /** Boot config: allowVisit false refuses every device, refusedDevices the listed ones (header op-d). */
    public boolean allowVisit, payF, payC, up;
    public List<String> refusedDevices;
    public String lang, defaultCountry, customerService;

    /** The app version the server offers; the app shows it when above its own (15). */
    public int version;
    public String versionName, forceUpdate, updateContent, downloadUrl;
}
