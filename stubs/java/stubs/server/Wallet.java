// Stands in for the app's backend server: deposits (USDT by network, by channel), withdrawals and money history.
package stubs.server;

import static stubs.server.Api.Access.ANYONE;
import static stubs.server.Api.Access.USER;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/** Deposit orders and their payment data, withdrawals with their checks, the balance they change. */
final class Wallet {
    private final StubServer server;
    private final Model model;

    Wallet(StubServer server) {
        this.server = server;
        this.model = server.model;
    }

    void register() {
        server.get("api/pay/pre/deposit", USER, r -> depositInfo(r.user));
        server.get("api/pay/deposit/channel", ANYONE, r -> channels());
        server.post("api/pay/deposit/apply", USER, this::depositByNetwork);
        server.post("api/pay/deposit/apply/amount", USER, this::depositByChannel);
        server.get("api/pay/deposit/pay/data", USER, this::payData);
        server.get("api/pay/deposit/order", USER, this::depositHistory);
        server.get("api/pay/pre/withdraw", USER, this::withdrawInfo);
        server.post("api/pay/pre/withdraw", USER, this::withdrawUsdt);
        server.post("api/pay/pre/withdraw/amount", USER, this::withdrawToCard);
        server.get("api/pay/withdraw/order", USER, this::withdrawHistory);
        server.get("api/pay/withdraw/pop", USER, this::withdrawPops);
        server.post("api/pay/withdraw/pop/confirm", USER, this::confirmPop);
    }

    /** Pays in deposits and pays out withdrawals that have waited the configured time. */
    void tick(long now) {
        Settings s = server.settings;
        for (Model.Deposit d : model.deposits) {
            if (d.status.equals("1") && s.depositConfirmSeconds > 0 && now - d.time >= s.depositConfirmSeconds * 1000L) {
                finishDeposit(d, true, now);
            }
        }
        for (Model.Withdrawal w : model.withdrawals) {
            if (w.status.equals("1") && s.withdrawConfirmSeconds > 0 && now - w.time >= s.withdrawConfirmSeconds * 1000L) {
                finishWithdrawal(w, true, now);
            }
        }
    }

    // ---- deposits ----

    private Object depositInfo(Model.User u) {
        Settings s = server.settings;
        return Api.obj("amount", Api.usdt(u.balance), "depositAmount", s.depositAmounts, "maxDeposit", s.maxDeposit,
                "minDeposit", s.minDeposit, "networks", s.networks, "rule", server.content("deposit_rule"));
    }

    private Object channels() {
        List<Object> out = new ArrayList<>();
        for (Seed.Channel c : server.seed.channels) {
            out.add(Api.obj("id", c.id, "name", c.name, "currency", c.currency, "exchangeRate", c.exchangeRate,
                    "minAmount", c.minAmount, "amountList", c.amountList, "tips", server.content(c.tipsKey)));
        }
        return out;
    }

    private Object depositByNetwork(Api.Request r) {
        Settings s = server.settings;
        BigDecimal count = r.amount("count");
        if (!s.networks.contains(r.p("network"))) throw new Api.Refused("param_error", "Choose a network");
        if (count.compareTo(new BigDecimal(s.minDeposit)) < 0 || count.compareTo(new BigDecimal(s.maxDeposit)) > 0) {
            throw new Api.Refused("amount_error", "Deposit between " + s.minDeposit + " and " + s.maxDeposit + " USDT");
        }
        Model.Deposit d = newDeposit(r);
        d.network = r.p("network");
        d.currency = "USDT";
        d.amount = count;
        d.count = count;
        d.address = address(r.user, d.network);
        return Api.obj("url", "stargate://schema/depositscan?code=" + d.code);
    }

    private Object depositByChannel(Api.Request r) {
        Seed.Channel channel = null;
        for (Seed.Channel c : server.seed.channels) {
            if (c.id.equals(r.p("id"))) channel = c;
        }
        if (channel == null) throw new Api.Refused("param_error", "Choose a payment channel");
        BigDecimal amount = r.amount("amount");
        if (amount.compareTo(new BigDecimal(channel.minAmount)) < 0) {
            throw new Api.Refused("amount_error", "The minimum is " + channel.minAmount + " " + channel.currency);
        }
        Model.Deposit d = newDeposit(r);
        d.network = channel.name;
        d.currency = channel.currency;
        d.amount = amount;
        d.count = amount.divide(new BigDecimal(channel.exchangeRate), 2, RoundingMode.DOWN);
        d.address = address(r.user, channel.id);
        return Api.obj("url", "stargate://schema/depositscan?code=" + d.code);
    }

    private Model.Deposit newDeposit(Api.Request r) {
        Model.Deposit d = new Model.Deposit();
        d.id = model.id();
        d.userId = r.user.id;
        d.code = model.code("D");
        d.time = System.currentTimeMillis();
        model.deposits.add(d);
        return d;
    }

    /** The user's own pay-in address on a network (or account number on a channel): the same each time. */
    private static String address(Model.User u, String network) {
        String hex = sha256(u.id + "/" + network);
        if (network.startsWith("ERC") || network.startsWith("BEP")) return "0x" + hex.substring(0, 40);
        if (network.startsWith("TRC")) return "T" + hex.substring(0, 33);
        return "8" + String.format("%011d", Long.parseLong(hex.substring(0, 12), 16) % 100_000_000_000L);
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Model.Deposit deposit(String code) {
        for (Model.Deposit d : model.deposits) {
            if (d.code.equals(code)) return d;
        }
        throw new IllegalArgumentException("no deposit " + code);
    }

    private Object payData(Api.Request r) {
        Model.Deposit d = null;
        for (Model.Deposit each : model.deposits) {
            if (each.code.equals(r.p("code")) && each.userId == r.user.id) d = each;
        }
        if (d == null) throw new Api.Refused("not_found", "No such deposit order");
        String count = d.currency.equals("USDT") ? Api.usdt(d.count) : d.amount.toPlainString();
        String tips = server.seed.content.get(d.currency.equals("USDT") ? "deposit_scan_tips" : "deposit_channel_tips");
        return Api.obj("address", d.address, "count", count, "network", d.network, "qrcode", d.address, "tips", tips);
    }

    /** Pays a waiting deposit in (the balance grows by its USDT count) or fails it. */
    void finishDeposit(Model.Deposit d, boolean paid, long now) {
        if (!d.status.equals("1")) return;
        d.status = paid ? "3" : "2";
        if (!paid) return;
        Model.User u = model.users.get(d.userId);
        u.balance = u.balance.add(d.count);
        u.deposited = u.deposited.add(d.count);
        server.info.message(u.id, "Deposit received", "<p>" + Api.usdt(d.count) + " USDT (order " + d.code + ") was added to your balance.</p>");
    }

    private Object depositHistory(Api.Request r) {
        List<Object> out = new ArrayList<>();
        List<Model.Deposit> mine = Model.newestFirst(model.deposits, d -> d.userId == r.user.id);
        for (Model.Deposit d : Api.page(mine, d -> d.id, r.p("maxId"), r.size())) {
            out.add(Api.obj("id", String.valueOf(d.id), "code", d.code, "count", Api.usdt(d.count), "time", d.time, "status", d.status));
        }
        return out;
    }

    // ---- withdrawals ----

    /** Type "1": to a bank card in IDR (amounts converted with the exchange rate); any other type: USDT to an address. */
    private Object withdrawInfo(Api.Request r) {
        Settings s = server.settings;
        boolean bank = r.p("type").equals("1");
        return Api.obj("fee", s.withdrawFeeRate, "rule", server.content(bank ? "withdraw_bank_rule" : "withdraw_usdt_rule"),
                "minWithdraw", s.minWithdraw, "minFee", s.withdrawMinFee, "maxWithdraw", s.maxWithdraw,
                "amount", Api.usdt(r.user.balance), "networks", bank ? List.of() : s.networks,
                "exchangeRate", bank ? s.exchangeRate : "1");
    }

    private Object withdrawUsdt(Api.Request r) {
        if (!server.settings.networks.contains(r.p("network"))) throw new Api.Refused("param_error", "Choose a network");
        if (r.p("address").length() < 10) throw new Api.Refused("param_error", "Enter a valid address");
        withdraw(r, r.amount("count"), r.p("network") + " " + r.p("address"));
        return "";
    }

    private Object withdrawToCard(Api.Request r) {
        Model.Card card = server.accounts.card(r.user, r.p("cardId"));
        if (card == null || card.status != 1) throw new Api.Refused("param_error", "Choose a bank card");
        BigDecimal usdt = r.amount("count").divide(new BigDecimal(server.settings.exchangeRate), 2, RoundingMode.DOWN);
        withdraw(r, usdt, card.bank.name);
        return "";
    }

    /**
     * The checks every withdrawal passes, in order: limits (USDT), balance, fund password set and right, e-mail code
     * (biz type "withdraw"). The fee (fee rate, at least the minimum fee) comes out of the amount; the balance falls
     * by the amount at once and the order waits to be paid out.
     */
    private void withdraw(Api.Request r, BigDecimal usdt, String name) {
        Settings s = server.settings;
        Model.User u = r.user;
        if (usdt.compareTo(new BigDecimal(s.minWithdraw)) < 0 || usdt.compareTo(new BigDecimal(s.maxWithdraw)) > 0) {
            throw new Api.Refused("amount_error", "Withdraw between " + s.minWithdraw + " and " + s.maxWithdraw + " USDT");
        }
        if (usdt.compareTo(u.balance) > 0) throw new Api.Refused("balance_error", "Insufficient balance");
        BigDecimal fee = usdt.multiply(new BigDecimal(s.withdrawFeeRate)).max(new BigDecimal(s.withdrawMinFee));
        if (fee.compareTo(usdt) >= 0) throw new Api.Refused("amount_error", "The amount does not cover the fee");
        if (u.fundPassword.isEmpty()) throw new Api.Refused("fund_pwd_unset", "Set your fund password first");
        if (!u.fundPassword.equals(r.raw("password"))) throw new Api.Refused("password_error", "The fund password is wrong");
        server.accounts.takeCode(u.email, "withdraw", r.p("captcha"));
        u.balance = u.balance.subtract(usdt);
        Model.Withdrawal w = new Model.Withdrawal();
        w.id = model.id();
        w.userId = u.id;
        w.code = model.code("W");
        w.name = name;
        w.count = usdt;
        w.fee = fee;
        w.time = System.currentTimeMillis();
        model.withdrawals.add(w);
    }

    Model.Withdrawal withdrawal(String code) {
        for (Model.Withdrawal w : model.withdrawals) {
            if (w.code.equals(code)) return w;
        }
        throw new IllegalArgumentException("no withdrawal " + code);
    }

    /** Pays a waiting withdrawal out, or fails it and gives the amount back; either way the user gets a pop-up and a message. */
    void finishWithdrawal(Model.Withdrawal w, boolean paid, long now) {
        if (!w.status.equals("1")) return;
        w.status = paid ? "5" : "4";
        Model.User u = model.users.get(w.userId);
        if (!paid) u.balance = u.balance.add(w.count);
        Model.WithdrawPop pop = new Model.WithdrawPop();
        pop.id = model.id();
        pop.userId = u.id;
        pop.title = paid ? "Withdrawal paid out" : "Withdrawal failed, the amount is back in your balance";
        pop.currency = Api.usdt(w.count.subtract(paid ? w.fee : BigDecimal.ZERO));
        pop.content = "USDT";
        model.withdrawPops.add(pop);
        server.info.message(u.id, pop.title, "<p>Order " + w.code + ": " + Api.usdt(w.count) + " USDT to " + w.name + ".</p>");
    }

    private Object withdrawHistory(Api.Request r) {
        List<Object> out = new ArrayList<>();
        List<Model.Withdrawal> mine = Model.newestFirst(model.withdrawals, w -> w.userId == r.user.id);
        for (Model.Withdrawal w : Api.page(mine, w -> w.id, r.p("maxId"), r.size())) {
            out.add(Api.obj("id", String.valueOf(w.id), "name", w.name, "code", w.code, "count", Api.usdt(w.count),
                    "time", w.time, "status", w.status));
        }
        return out;
    }

    private Object withdrawPops(Api.Request r) {
        List<Object> out = new ArrayList<>();
        for (Model.WithdrawPop p : model.withdrawPops) {
            if (p.userId == r.user.id && !p.confirmed) {
                out.add(Api.obj("id", String.valueOf(p.id), "title", p.title, "currency", p.currency, "content", p.content));
            }
        }
        return out;
    }

    private Object confirmPop(Api.Request r) {
        for (Model.WithdrawPop p : model.withdrawPops) {
            if (p.userId == r.user.id && String.valueOf(p.id).equals(r.p("id"))) {
                p.confirmed = true;
                return "";
            }
        }
        throw new Api.Refused("not_found", "No such notice");
    }
}
