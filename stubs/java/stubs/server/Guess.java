// Stands in for the app's backend server: the BTC/USDT price feed and the guess game (rounds, bets, settlement).
package stubs.server;

import static stubs.server.Api.Access.ANYONE;
import static stubs.server.Api.Access.OPTIONAL;
import static stubs.server.Api.Access.USER;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The game: a new round every settings.roundSeconds; bets are taken until settings.lockSeconds before its end. At the
 * end the drawn number is the last digit of the BTC/USDT price (two decimals). A bet on it pays stake × odds to the
 * balance (result "1"); a losing bet paid in cash turns its cash stake into FO, the balance machines are bought with
 * (result "3"); a losing bet paid wholly by bonus is lost (result "2").
 */
final class Guess {
    private static final int KLINE_POINTS = 120;
    private final StubServer server;
    private final Model model;
    private final Random random = new Random(20240101L);
    private final Deque<Map<String, Object>> kline = new ArrayDeque<>();
    private BigDecimal price;
    private long lastTick;
    private Model.Round current;

    Guess(StubServer server) {
        this.server = server;
        this.model = server.model;
        price = new BigDecimal(server.settings.startPrice).setScale(2, RoundingMode.DOWN);
    }

    void register() {
        server.get("api/guess/home/data", ANYONE, r -> homeData());
        server.get("api/guess/last/data", OPTIONAL, r -> guessData(r.user));
        server.get("api/guess/inst/his", ANYONE, r -> lastRounds());
        server.get("api/guess/profit/data", ANYONE, r -> lastWins());
        server.post("api/guess/place", USER, this::place);
        server.get("api/guess/result/pop", USER, this::results);
        server.post("api/guess/confirm/pop", USER, this::confirm);
        server.get("api/guess/curr/order", USER, r -> orders(r, false));
        server.get("api/guess/order/his", USER, r -> orders(r, true));
    }

    /** Once a second: the next price tick (pushed to kline subscribers), then the round, ended and settled when due. */
    void tick(long now) {
        long second = now - now % 1000;
        if (lastTick == 0) {
            // The feed has a past from the first tick on, so the home chart has its points at once.
            for (long t = second - (KLINE_POINTS - 1) * 1000L; t < second; t += 1000) move(t);
        }
        if (second > lastTick) {
            move(second);
            server.socket.publish(Socket.KLINE, Api.obj("id", second, "close", price.toPlainString()));
        }
        roll(now);
    }

    /** The round of this moment: those that ended meanwhile are settled and the next one opened. */
    private void roll(long now) {
        if (current == null) {
            long length = server.settings.roundSeconds * 1000L;
            open(now - now % length);
        }
        while (now >= current.end) {
            settle(current);
            open(current.end);
        }
    }

    /** The price moves a random step; the point is kept for the home chart. */
    private void move(long second) {
        lastTick = second;
        // The price here is a random walk that starts from settings.startPrice and uses a
        // fixed-seed Random, so every run draws the same steps and numbers. It follows no market,
        // unlike the real BTC/USDT feed that the drawn number is taken from.
        BigDecimal step = price.multiply(BigDecimal.valueOf(random.nextGaussian() * 0.0002));
        price = price.add(step).setScale(2, RoundingMode.HALF_UP);
        kline.addLast(Api.obj("price", price.toPlainString(), "time", second, "day", ""));
        while (kline.size() > KLINE_POINTS) kline.removeFirst();
    }

    /** Test hook: the current round ends now. */
    void endCurrentRound(long now) {
        tick(now);
        current.end = now;
        current.placeEnd = Math.min(current.placeEnd, now);
        settle(current);
        open(now);
    }

    private void open(long start) {
        Settings s = server.settings;
        Model.Round round = new Model.Round();
        round.id = model.id();
        round.start = start;
        round.end = start + s.roundSeconds * 1000L;
        round.placeEnd = Math.max(start, round.end - s.lockSeconds * 1000L);
        round.code = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(start));
        model.rounds.add(round);
        current = round;
    }

    private void settle(Model.Round round) {
        Settings s = server.settings;
        String drawn = price.toPlainString();
        round.price = drawn;
        round.number = drawn.substring(drawn.length() - 1);
        round.settled = true;
        for (Model.Bet bet : model.bets) {
            if (bet.roundId != round.id || bet.settled) continue;
            Model.User u = model.users.get(bet.userId);
            if (bet.placeNumber.equals(round.number)) {
                BigDecimal payout = bet.amount.multiply(new BigDecimal(s.odds));
                u.balance = u.balance.add(payout);
                bet.result = "1";
                bet.profit = Api.usdt(payout.subtract(bet.amount));
                bet.profitCurrency = "USDT";
            } else if (bet.cash.signum() > 0) {
                u.fo = u.fo.add(bet.cash);
                bet.result = "3";
                bet.profit = Api.usdt(bet.cash);
                bet.profitCurrency = "OPSUSDT";
            } else {
                bet.result = "2";
                bet.profit = "0";
                bet.profitCurrency = "USDT";
            }
            bet.settled = true;
            server.socket.sendToUser(u.id, Socket.SETTLE, betResult(bet, round));
        }
    }

    private Model.Round round(long id) {
        for (Model.Round round : model.rounds) {
            if (round.id == id) return round;
        }
        throw new IllegalStateException("no round " + id);
    }

    // ---- the home screen ----

    private Object homeData() {
        Settings s = server.settings;
        List<Object> numbers = new ArrayList<>();
        for (String n : s.numbers) numbers.add(Api.obj("placeNumber", n, "hot", s.hotNumbers.contains(n)));
        return Api.obj(
                "currTime", String.valueOf(System.currentTimeMillis()),
                "customerService", s.customerService,
                "feeRate", s.feeRate,
                "hotPlaceData", numbers,
                "hotRule", server.content("hot_rule"),
                "klineList", new ArrayList<>(kline),
                "maxAmount", s.maxBet,
                "minAmount", s.minBet,
                "placeAmount", s.placeAmounts,
                "placeData", s.numbers,
                "price", price.toPlainString(),
                "rule", server.content("guess_rule"));
    }

    private Object guessData(Model.User u) {
        roll(System.currentTimeMillis());
        int open = 0;
        if (u != null) {
            for (Model.Bet bet : model.bets) {
                if (bet.userId == u.id && !bet.settled) open++;
            }
        }
        return Api.obj(
                "available", u == null ? "0.00" : Api.usdt(u.balance),
                "availableBonus", u == null ? "0.00" : Api.usdt(u.bonus),
                "code", current.code,
                "currTime", System.currentTimeMillis(),
                "endTime", current.end,
                "instId", String.valueOf(current.id),
                "orderNum", open,
                "placeEndTime", current.placeEnd,
                "startTime", current.start);
    }

    private Object lastRounds() {
        List<Object> out = new ArrayList<>();
        for (Model.Round round : Model.newestFirst(model.rounds, round -> round.settled)) {
            if (out.size() == 10) break;
            out.add(Api.obj("number", round.number, "endTime", round.end));
        }
        return out;
    }

    private Object lastWins() {
        List<Object> out = new ArrayList<>();
        for (Model.Bet bet : Model.newestFirst(model.bets, bet -> bet.result.equals("1"))) {
            if (out.size() == 10) break;
            String email = model.users.get(bet.userId).email;
            String masked = email.substring(0, Math.min(2, email.indexOf('@'))) + "***" + email.substring(email.indexOf('@'));
            out.add(masked + " won " + bet.profit + " USDT");
        }
        return out;
    }

    // ---- bets ----

    /**
     * A bet: on the current round while it takes bets, on one of the numbers, within the limits. Bonus pays first on
     * a hot number; the fee (feeRate) is charged on the rest; both the rest and the fee come from the balance.
     */
    private Object place(Api.Request r) {
        Settings s = server.settings;
        Model.User u = r.user;
        long now = System.currentTimeMillis();
        roll(now);
        if (!r.p("instId").equals(String.valueOf(current.id))) throw new Api.Refused("round_closed", "This round has ended, bet on the next one");
        if (now >= current.placeEnd) throw new Api.Refused("round_locked", "Betting on this round has closed");
        if (!s.numbers.contains(r.p("placeNumber"))) throw new Api.Refused("param_error", "Choose a number");
        BigDecimal amount = r.amount("amount");
        if (amount.compareTo(new BigDecimal(s.minBet)) < 0 || amount.compareTo(new BigDecimal(s.maxBet)) > 0) {
            throw new Api.Refused("amount_error", "Bet between " + s.minBet + " and " + s.maxBet + " USDT");
        }
        BigDecimal bonus = s.hotNumbers.contains(r.p("placeNumber")) ? u.bonus.min(amount) : BigDecimal.ZERO;
        BigDecimal cash = amount.subtract(bonus);
        BigDecimal fee = cash.multiply(new BigDecimal(s.feeRate));
        if (cash.add(fee).compareTo(u.balance) > 0) throw new Api.Refused("balance_error", "Insufficient balance");
        u.balance = u.balance.subtract(cash.add(fee));
        u.bonus = u.bonus.subtract(bonus);
        u.staked = u.staked.add(amount);
        Model.Bet bet = new Model.Bet();
        bet.id = model.id();
        bet.userId = u.id;
        bet.roundId = current.id;
        bet.code = model.code("G");
        bet.placeNumber = r.p("placeNumber");
        bet.amount = amount;
        bet.cash = cash;
        bet.placeTime = now;
        bet.profit = Api.usdt(amount.multiply(new BigDecimal(s.odds)).subtract(amount));
        model.bets.add(bet);
        server.accounts.payTeam(u, cash, now);
        return "";
    }

    /** BetResultBean: the result/pop list and the guess.order.settle push. Socket values stay plain tokens. */
    private Map<String, Object> betResult(Model.Bet bet, Model.Round round) {
        return Api.obj(
                "id", String.valueOf(bet.id),
                "uid", String.valueOf(bet.userId),
                "startTime", round.start,
                "endTime", round.end,
                "number", round.number,
                "placeNumber", bet.placeNumber,
                "amount", Api.usdt(bet.amount),
                "profit", bet.profit,
                "profitCurrency", bet.profitCurrency,
                "result", bet.result);
    }

    private Object results(Api.Request r) {
        List<Object> out = new ArrayList<>();
        for (Model.Bet bet : model.bets) {
            if (bet.userId == r.user.id && bet.settled && !bet.confirmed) out.add(betResult(bet, round(bet.roundId)));
        }
        return out;
    }

    private Object confirm(Api.Request r) {
        for (Model.Bet bet : model.bets) {
            if (bet.userId == r.user.id && bet.settled && String.valueOf(bet.id).equals(r.p("id"))) {
                bet.confirmed = true;
                return "";
            }
        }
        throw new Api.Refused("not_found", "No such result");
    }

    private Object orders(Api.Request r, boolean settled) {
        List<Object> out = new ArrayList<>();
        List<Model.Bet> mine = Model.newestFirst(model.bets, bet -> bet.userId == r.user.id && bet.settled == settled);
        for (Model.Bet bet : Api.page(mine, bet -> bet.id, r.p("id"), r.size())) {
            Model.Round round = round(bet.roundId);
            out.add(Api.obj(
                    "amount", Api.usdt(bet.amount),
                    "code", bet.code,
                    "endTime", round.end,
                    "id", String.valueOf(bet.id),
                    "number", bet.placeNumber,
                    "placeTime", bet.placeTime,
                    "price", round.price,
                    "profit", bet.profit,
                    "profitCurrency", bet.profitCurrency,
                    "result", bet.result,
                    "settleNumber", round.number,
                    "startTime", round.start));
        }
        return out;
    }
}
