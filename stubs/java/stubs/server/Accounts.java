// Stands in for the app's backend server: accounts, e-mail codes, passwords, profile, bank cards and the team.
package stubs.server;

import static stubs.server.Api.Access.ANYONE;
import static stubs.server.Api.Access.USER;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Sign-up, sign-in, codes, passwords, profile, bank cards, team. */
final class Accounts {
    /** The biz types the app sends with api/sms/captcha/send. */
    static final Set<String> BIZ_TYPES = Set.of("app_reg", "forgot_pwd", "email_change", "set_trade_pwd", "reset_tw", "withdraw");
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private final StubServer server;
    private final Model model;
    private final SecureRandom random = new SecureRandom();

    Accounts(StubServer server) {
        this.server = server;
        this.model = server.model;
    }

    void register() {
        server.post("api/sms/captcha/send", ANYONE, this::sendCode);
        server.post("api/u/signUp", ANYONE, this::signUp);
        server.post("api/u/signIn", ANYONE, this::signIn);
        server.post("api/u/reset/pwd", ANYONE, this::resetPassword);
        server.get("api/u/info", USER, r -> userInfo(r.user));
        server.post("api/u/nick", USER, this::nickname);
        server.post("api/u/change/email", USER, this::changeEmail);
        server.post("api/u/login/pwd", USER, this::loginPassword);
        server.post("api/u/set/fund/pwd", USER, this::setFundPassword);
        server.post("api/u/reset/fund/pwd", USER, this::resetFundPassword);
        server.get("api/b/list", ANYONE, r -> banks());
        server.get("api/u/bank/card", USER, r -> cards(r.user));
        server.post("api/u/bind/card", USER, this::bindCard);
        server.get("api/u/share/data", USER, r -> Api.obj("content", inviteUrl(r.user)));
        server.get("api/t/home", USER, r -> team(r.user));
        server.get("api/t/members", USER, this::members);
        server.get("api/t/profit", USER, this::benefits);
    }

    // ---- e-mail codes ----

    private Object sendCode(Api.Request r) {
        String email = r.p("email").toLowerCase();
        String biz = r.p("bizType");
        if (!email.contains("@")) throw new Api.Refused("param_error", "Enter a valid e-mail address");
        if (!BIZ_TYPES.contains(biz)) throw new Api.Refused("param_error", "Unknown code type");
        Model.User owner = model.userByLogin(email);
        if (biz.equals("app_reg") && owner != null) throw new Api.Refused("email_exists", "This e-mail is already registered");
        if (biz.equals("forgot_pwd") && owner == null) throw new Api.Refused("no_account", "No account uses this e-mail");
        String code = String.format("%06d", random.nextInt(1_000_000));
        model.codes.put(email + "|" + biz, new String[] {code, String.valueOf(System.currentTimeMillis())});
        model.lastCodes.put(email, code);
        // The code is only printed to standard output here and no e-mail is sent, unlike the real
        // server, which delivers it to the address so that the user can enter it in the app.
        System.out.println("[mail] to " + email + " (" + biz + "): your code is " + code);
        return "";
    }

    /** Uses up the code sent to the address for the biz type, or refuses the request. */
    void takeCode(String email, String biz, String code) {
        model.codes.remove(checkCode(email, biz, code));
    }

    /** Refuses the request unless the code is the one sent to the address for the biz type; gives its key. */
    private String checkCode(String email, String biz, String code) {
        String key = email.trim().toLowerCase() + "|" + biz;
        String[] sent = model.codes.get(key);
        if (sent == null || code.isEmpty() || !sent[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME_MS) {
            throw new Api.Refused("captcha_error", "The e-mail code is wrong or has expired");
        }
        return key;
    }

    // ---- sign-up, sign-in, passwords ----

    private Object signUp(Api.Request r) {
        String email = r.p("loginName").toLowerCase();
        if (!email.contains("@")) throw new Api.Refused("param_error", "Enter a valid e-mail address");
        checkPassword(r.raw("password"));
        Seed.Country country = null;
        for (Seed.Country c : server.seed.countries) {
            if (c.code.equals(r.p("countryCode"))) country = c;
        }
        if (country == null) throw new Api.Refused("param_error", "Choose your country");
        if (model.userByLogin(email) != null) throw new Api.Refused("email_exists", "This e-mail is already registered");
        Model.User inviter = null;
        if (!r.p("inviteCode").isEmpty()) {
            for (Model.User u : model.users.values()) {
                if (u.inviteCode.equalsIgnoreCase(r.p("inviteCode"))) inviter = u;
            }
            if (inviter == null) throw new Api.Refused("invite_error", "The invitation code is not valid");
        }
        takeCode(email, "app_reg", r.p("captcha"));
        Model.User u = new Model.User();
        u.id = model.id();
        u.regTime = System.currentTimeMillis();
        u.loginName = email;
        u.email = email;
        u.nickname = r.p("nick").isEmpty() ? email.substring(0, email.indexOf('@')) : r.p("nick");
        u.password = r.raw("password");
        u.countryCode = country.code;
        u.phone = r.p("phone");
        u.whatsapp = r.p("whatsapp");
        u.inviterId = inviter == null ? 0 : inviter.id;
        u.inviteCode = Long.toString(u.id * 7919L, 36).toUpperCase();
        u.avatar = "img/15a0ff.png";
        model.users.put(u.id, u);
        server.info.message(u.id, "Welcome", "<p>Your account " + email + " is ready.</p>");
        return login(u);
    }

    private Object signIn(Api.Request r) {
        // The login name is matched as sent, like the password: a space around it names no account.
        Model.User u = model.userByLogin(r.raw("loginName"));
        if (u == null || !u.password.equals(r.raw("password"))) {
            throw new Api.Refused("password_error", "Wrong e-mail or password");
        }
        return login(u);
    }

    /** LoginBean: the token the app sends back as the Authorization header. */
    private Object login(Model.User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        model.tokens.put(token, u.id);
        return Api.obj("token", token);
    }

    private Object resetPassword(Api.Request r) {
        Model.User u = model.userByLogin(r.p("email"));
        if (u == null) throw new Api.Refused("no_account", "No account uses this e-mail");
        checkPassword(r.raw("newLoginPwd"));
        takeCode(u.email, "forgot_pwd", r.p("captcha"));
        u.password = r.raw("newLoginPwd");
        return "";
    }

    private Object loginPassword(Api.Request r) {
        if (!r.user.password.equals(r.raw("currPwd"))) throw new Api.Refused("password_error", "The current password is wrong");
        checkPassword(r.raw("newPwd"));
        if (!r.raw("newPwd").equals(r.raw("confirmPwd"))) throw new Api.Refused("param_error", "The two passwords differ");
        r.user.password = r.raw("newPwd");
        return "";
    }

    private Object setFundPassword(Api.Request r) {
        if (!r.user.fundPassword.isEmpty()) throw new Api.Refused("fund_pwd_set", "The fund password is already set");
        if (!r.p("email").equalsIgnoreCase(r.user.email)) throw new Api.Refused("param_error", "This is not your e-mail");
        checkFundPassword(r);
        takeCode(r.user.email, "set_trade_pwd", r.p("captcha"));
        r.user.fundPassword = r.raw("password");
        return "";
    }

    private Object resetFundPassword(Api.Request r) {
        checkFundPassword(r);
        takeCode(r.user.email, "reset_tw", r.p("captcha"));
        r.user.fundPassword = r.raw("password");
        return "";
    }

    private static void checkFundPassword(Api.Request r) {
        checkPassword(r.raw("password"));
        if (!r.raw("password").equals(r.raw("confirmPwd"))) throw new Api.Refused("param_error", "The two passwords differ");
    }

    /** The app asks for 6 to 17 characters wherever it checks a new password. */
    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 17) {
            throw new Api.Refused("param_error", "The password must have 6 to 17 characters");
        }
    }

    // ---- profile ----

    Map<String, Object> userInfo(Model.User u) {
        server.products.accrue(u, System.currentTimeMillis());
        return Api.obj(
                "id", String.valueOf(u.id),
                "nickname", u.nickname,
                "loginName", u.loginName,
                "email", u.email,
                "phone", u.phone,
                "countryCode", u.countryCode,
                "whatsapp", u.whatsapp,
                "avatar", server.url(u.avatar),
                "balance", Api.usdt(u.balance),
                "balanceTips", server.content("balance_tips"),
                "bonus", Api.usdt(u.bonus),
                "bonusTips", server.content("bonus_tips"),
                "foBalance", Api.usdt(u.fo),
                "foBalanceTips", server.content("fo_tips"),
                "opsBalance", Api.money(u.ops, 4),
                "opsBalanceTips", server.content("ops_tips"),
                "exchangeRate", server.settings.exchangeRate,
                "lang", server.settings.lang,
                "regTime", u.regTime,
                "tradeTFlag", !u.fundPassword.isEmpty());
    }

    private Object nickname(Api.Request r) {
        if (r.p("nick").isEmpty()) throw new Api.Refused("param_error", "Enter a nickname");
        if (r.p("nick").length() > 20) throw new Api.Refused("param_error", "The nickname is too long");
        r.user.nickname = r.p("nick");
        return "";
    }

    private Object changeEmail(Api.Request r) {
        String newEmail = r.p("newEmail").toLowerCase();
        if (!newEmail.contains("@")) throw new Api.Refused("param_error", "Enter a valid new e-mail address");
        Model.User other = model.userByLogin(newEmail);
        if (other != null) throw new Api.Refused("email_exists", "This e-mail is already registered");
        String current = checkCode(r.user.email, "email_change", r.p("captcha"));
        takeCode(newEmail, "email_change", r.p("newCaptcha"));
        model.codes.remove(current);
        r.user.email = newEmail;
        r.user.loginName = newEmail;
        return "";
    }

    // ---- bank cards ----

    private Object banks() {
        List<Object> out = new ArrayList<>();
        for (Seed.Bank b : server.seed.banks) out.add(Api.obj("id", b.id, "name", b.name, "icon", server.url(b.icon)));
        return out;
    }

    private Object cards(Model.User u) {
        List<Object> out = new ArrayList<>();
        for (Model.Card c : Model.newestFirst(model.cards, c -> c.userId == u.id)) {
            out.add(Api.obj("id", String.valueOf(c.id), "name", c.bank.name, "icon", server.url(c.bank.icon),
                    "bankNumber", c.number, "status", c.status, "statusStr", c.status == 1 ? "" : "Under review"));
        }
        return out;
    }

    Model.Card card(Model.User u, String id) {
        for (Model.Card c : model.cards) {
            if (c.userId == u.id && String.valueOf(c.id).equals(id)) return c;
        }
        return null;
    }

    private Object bindCard(Api.Request r) {
        Seed.Bank bank = null;
        for (Seed.Bank b : server.seed.banks) {
            if (b.id.equals(r.p("id"))) bank = b;
        }
        if (bank == null) throw new Api.Refused("param_error", "Choose a bank");
        if (r.p("name").isEmpty()) throw new Api.Refused("param_error", "Enter the account holder's name");
        if (!r.p("number").matches("[0-9 -]{6,30}")) throw new Api.Refused("param_error", "Enter a valid account number");
        for (Model.Card c : model.cards) {
            if (c.userId == r.user.id && c.number.equals(r.p("number"))) throw new Api.Refused("card_exists", "This card is already bound");
        }
        Model.Card c = new Model.Card();
        c.id = model.id();
        c.userId = r.user.id;
        c.bank = bank;
        c.number = r.p("number");
        c.status = 1;
        model.cards.add(c);
        return "";
    }

    // ---- team ----

    String inviteUrl(Model.User u) {
        return server.baseUrl() + "invite?code=" + u.inviteCode;
    }

    /** How far below u the member m stands (1..3), or 0 when m is not in u's team. */
    int level(Model.User u, Model.User m) {
        Model.User up = m;
        for (int level = 1; level <= 3; level++) {
            up = model.users.get(up.inviterId);
            if (up == null) return 0;
            if (up.id == u.id) return level;
        }
        return 0;
    }

    /** Pays the members above a user their share of a stake (settings.teamRates by level) and records it. */
    void payTeam(Model.User from, BigDecimal stake, long now) {
        Model.User up = from;
        List<String> rates = server.settings.teamRates;
        for (int level = 1; level <= 3 && level <= rates.size(); level++) {
            up = model.users.get(up.inviterId);
            if (up == null) return;
            BigDecimal share = stake.multiply(new BigDecimal(rates.get(level - 1)));
            if (share.signum() <= 0) continue;
            up.balance = up.balance.add(share);
            Model.Benefit b = new Model.Benefit();
            b.id = model.id();
            b.userId = up.id;
            b.fromUserId = from.id;
            b.amount = share;
            b.time = now;
            model.benefits.add(b);
        }
    }

    private Object team(Model.User u) {
        BigDecimal deposit = BigDecimal.ZERO, staked = BigDecimal.ZERO;
        int[] counts = new int[4];
        for (Model.User m : model.users.values()) {
            int level = level(u, m);
            if (level == 0) continue;
            counts[level]++;
            deposit = deposit.add(m.deposited);
            staked = staked.add(m.staked);
        }
        long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        BigDecimal today = BigDecimal.ZERO, yesterday = BigDecimal.ZERO, all = BigDecimal.ZERO;
        for (Model.Benefit b : model.benefits) {
            if (b.userId != u.id) continue;
            all = all.add(b.amount);
            if (b.time >= dayStart) today = today.add(b.amount);
            else if (b.time >= dayStart - 86_400_000L) yesterday = yesterday.add(b.amount);
        }
        // The level is the highest whose deposit and bet targets the team has reached; the next one is the target.
        List<Seed.Level> levels = server.seed.levels;
        int reached = 0;
        for (int i = 0; i < levels.size(); i++) {
            if (deposit.compareTo(new BigDecimal(levels.get(i).deposit)) >= 0
                    && staked.compareTo(new BigDecimal(levels.get(i).placeAmount)) >= 0) reached = i;
        }
        Seed.Level level = levels.get(reached);
        Seed.Level next = levels.get(Math.min(reached + 1, levels.size() - 1));
        return Api.obj(
                "all", Api.usdt(all),
                "avatar", server.url(u.avatar),
                "deposit", Api.usdt(deposit),
                "inviteCode", u.inviteCode,
                "inviteUrl", inviteUrl(u),
                "levelName", level.name,
                "nextDeposit", next.deposit,
                "nextLevelName", next.name,
                "nextPlaceAmount", next.placeAmount,
                "one", String.valueOf(counts[1]),
                "placeAmount", Api.usdt(staked),
                "rule", "team_rule",
                "three", String.valueOf(counts[3]),
                "today", Api.usdt(today),
                "two", String.valueOf(counts[2]),
                "yesterday", Api.usdt(yesterday));
    }

    private Object members(Api.Request r) {
        int level;
        try {
            level = Integer.parseInt(r.p("type"));
        } catch (NumberFormatException e) {
            level = 0;
        }
        if (level < 1 || level > 3) throw new Api.Refused("param_error", "Unknown member level");
        // the members of the user's team at the level: 1 = invited by the user, 2 = invited by those, 3 = the next
        int wanted = level;
        List<Model.User> members = Model.newestFirst(model.users.values(), m -> level(r.user, m) == wanted);
        List<Object> out = new ArrayList<>();
        for (Model.User m : Api.page(members, m -> m.id, r.p("id"), r.size())) {
            out.add(Api.obj("id", String.valueOf(m.id), "avatar", server.url(m.avatar), "email", m.email, "registerTime", m.regTime));
        }
        return out;
    }

    private Object benefits(Api.Request r) {
        List<Object> out = new ArrayList<>();
        List<Model.Benefit> mine = Model.newestFirst(model.benefits, b -> b.userId == r.user.id);
        for (Model.Benefit b : Api.page(mine, b -> b.id, r.p("id"), r.size())) {
            Model.User from = model.users.get(b.fromUserId);
            out.add(Api.obj("id", String.valueOf(b.id), "avatar", server.url(from.avatar), "email", from.email,
                    "amount", Api.usdt(b.amount), "time", b.time));
        }
        return out;
    }
}
