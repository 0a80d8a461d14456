// Stands in for the app's backend server: everything it holds, in memory, for as long as it runs.
package stubs.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The server's state. Every access holds the lock of this object (StubServer takes it around each request and tick). */
final class Model {
    static final class User {
        long id, regTime, inviterId;
        String loginName, email, nickname, password, fundPassword = "", countryCode, phone, whatsapp, inviteCode, avatar;
        BigDecimal balance = BigDecimal.ZERO, bonus = BigDecimal.ZERO;
        /** fo: "OPS USDT", the balance products are bought with; ops: OPS the products produce; opsSold: OPS sold so far. */
        BigDecimal fo = BigDecimal.ZERO, ops = BigDecimal.ZERO, opsSold = BigDecimal.ZERO;
        /** Deposits paid in and stakes placed, summed, for the team level. */
        BigDecimal deposited = BigDecimal.ZERO, staked = BigDecimal.ZERO;
    }

    static final class Card {
        long id, userId;
        Seed.Bank bank;
        String number;
        int status;
    }

    static final class Deposit {
        long id, userId, time;
        String code, network, address, currency;
        /** amount in the order's currency, count in USDT. */
        BigDecimal amount, count;
        /** "1" waiting, "3" paid in, "2" failed (the app's deposit history codes). */
        String status = "1";
    }

    static final class Withdrawal {
        long id, userId, time;
        String code, name;
        BigDecimal count, fee;
        /** "1" waiting, "5" paid out, "4" failed (the app's withdrawal history codes). */
        String status = "1";
    }

    /** A notice of a finished withdrawal, shown once by the app (WithdrawTipsLayout) until confirmed. */
    static final class WithdrawPop {
        long id, userId;
        String title, currency, content;
        boolean confirmed;
    }

    static final class Round {
        long id, start, placeEnd, end;
        String code, price = "", number = "";
        boolean settled;
    }

    static final class Bet {
        long id, userId, roundId, placeTime;
        String code, placeNumber;
        BigDecimal amount, cash;
        String result = "", profit = "0", profitCurrency = "USDT";
        boolean settled, confirmed;
    }

    static final class Holding {
        long id, userId, buyTime;
        int daysPaid;
        String code;
        Seed.Product product;
    }

    /** OPS received (from a product's day) or sold. */
    static final class Receipt {
        long id, userId, time;
        String origin, email;
        BigDecimal amount;
    }

    static final class Sale {
        long id, userId, time;
        BigDecimal amount, price, fee, count;
    }

    static final class Benefit {
        long id, userId, fromUserId, time;
        BigDecimal amount;
    }

    /** A message to one user, or a system notice when userId is 0. */
    static final class Message {
        long id, userId, time;
        String title, content;
        boolean pop;
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    /** e-mail + "|" + biz type -> {code, time sent}. */
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final List<Card> cards = new ArrayList<>();
    final List<Deposit> deposits = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<WithdrawPop> withdrawPops = new ArrayList<>();
    final List<Round> rounds = new ArrayList<>();
    final List<Bet> bets = new ArrayList<>();
    final List<Holding> holdings = new ArrayList<>();
    final List<Receipt> receipts = new ArrayList<>();
    final List<Sale> sales = new ArrayList<>();
    final List<Benefit> benefits = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    /** The home pop-up image and link, set through the test hook; none at start. */
    String homePopImage = "", homePopTarget = "";
    private long nextId = 1000;

    /** One sequence for every record, so ids never repeat across kinds. */
    long id() {
        return ++nextId;
    }

    String code(String prefix) {
        return prefix + (100000000L + id());
    }

    User userByLogin(String login) {
        for (User u : users.values()) {
            if (u.loginName.equalsIgnoreCase(login) || u.email.equalsIgnoreCase(login)) return u;
        }
        return null;
    }

    User userByToken(String token) {
        Long id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The items (held oldest first) that match, newest first. */
    static <T> List<T> newestFirst(Iterable<T> all, Predicate<T> match) {
        List<T> out = new ArrayList<>();
        for (T item : all) {
            if (match.test(item)) out.add(item);
        }
        Collections.reverse(out);
        return out;
    }
}
