// Stands in for the app's backend server: the machines (products) one buys with FO, the OPS they produce, the OPS market.
package stubs.server;

import static stubs.server.Api.Access.OPTIONAL;
import static stubs.server.Api.Access.USER;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A machine costs its price in FO and produces its profit in OPS each product day (settings.productDayMillis) for
 * its number of days; it is then finished (history). OPS sells at the OPS price less settings.opsFeeRate, into the
 * balance. A user may hold at most the machine's limit of running machines of one kind.
 */
final class Products {
    private final StubServer server;
    private final Model model;
    /** OPS price per day for the last 30 days, oldest first; the last is today's price. */
    private final List<Map<String, Object>> opsSeries = new ArrayList<>();
    private final BigDecimal opsPrice;

    Products(StubServer server) {
        this.server = server;
        this.model = server.model;
        Random random = new Random(20240102L);
        BigDecimal p = new BigDecimal(server.settings.opsPrice);
        LocalDate today = LocalDate.now();
        SimpleDateFormat label = new SimpleDateFormat("MM/dd");
        List<BigDecimal> prices = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            prices.add(0, p);
            p = p.multiply(BigDecimal.valueOf(1 + random.nextGaussian() * 0.02)).setScale(4, RoundingMode.HALF_UP);
        }
        for (int i = 0; i < 30; i++) {
            long day = today.minusDays(29 - i).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            opsSeries.add(Api.obj("price", prices.get(i).toPlainString(), "time", day, "day", label.format(new Date(day))));
        }
        opsPrice = prices.get(29);
    }

    void register() {
        server.get("api/pt/home", OPTIONAL, r -> home(r.user));
        server.get("api/pt/detail", OPTIONAL, this::detail);
        server.post("api/pt/place", USER, this::buy);
        server.get("api/pt/my", USER, r -> holdings(r, false));
        server.get("api/pt/my/his", USER, r -> holdings(r, true));
        server.get("api/pt/my/detail", USER, this::holdingDetail);
        server.get("api/pt/ops/market", OPTIONAL, r -> market(r.user));
        server.post("api/pt/sell", USER, this::sell);
        server.get("api/pt/ops/profit", USER, this::receipts);
        server.get("api/pt/ops/sell/order", USER, this::sales);
    }

    /** Credits the OPS of every product day a user's machines have run since they were last counted. */
    void accrue(Model.User u, long now) {
        long dayMs = server.settings.productDayMillis;
        for (Model.Holding h : model.holdings) {
            if (h.userId != u.id) continue;
            long due = Math.min(h.product.day, (now - h.buyTime) / dayMs);
            while (h.daysPaid < due) {
                h.daysPaid++;
                BigDecimal ops = new BigDecimal(h.product.profit);
                u.ops = u.ops.add(ops);
                Model.Receipt receipt = new Model.Receipt();
                receipt.id = model.id();
                receipt.userId = u.id;
                receipt.origin = h.product.name;
                receipt.email = u.email;
                receipt.amount = ops;
                receipt.time = h.buyTime + h.daysPaid * dayMs;
                model.receipts.add(receipt);
            }
        }
    }

    private Model.User counted(Model.User u) {
        if (u != null) accrue(u, System.currentTimeMillis());
        return u;
    }

    private Seed.Product product(String id) {
        for (Seed.Product p : server.seed.products) {
            if (p.id.equals(id)) return p;
        }
        throw new Api.Refused("not_found", "No such machine");
    }

    private boolean purchasable(Model.User u, Seed.Product p) {
        if (u == null) return true;
        int running = 0;
        for (Model.Holding h : model.holdings) {
            if (h.userId == u.id && h.product == p && h.daysPaid < p.day) running++;
        }
        return running < p.limit;
    }

    private BigDecimal opsToday(Model.User u) {
        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        BigDecimal sum = BigDecimal.ZERO;
        for (Model.Receipt receipt : model.receipts) {
            if (receipt.userId == u.id && receipt.time >= dayStart) sum = sum.add(receipt.amount);
        }
        return sum;
    }

    private Object home(Model.User user) {
        Model.User u = counted(user);
        List<Object> mine = new ArrayList<>();
        if (u != null) {
            for (Model.Holding h : Model.newestFirst(model.holdings, h -> h.userId == u.id && h.daysPaid < h.product.day)) {
                mine.add(Api.obj("name", h.product.name, "income", income(h), "buyTime", h.buyTime,
                        "day", String.valueOf(h.daysPaid), "allDay", String.valueOf(h.product.day)));
            }
        }
        List<Object> list = new ArrayList<>();
        for (Seed.Product p : server.seed.products) {
            list.add(Api.obj("id", p.id, "name", p.name, "price", p.price, "profit", p.profit, "purchasable", purchasable(u, p)));
        }
        return Api.obj(
                "fee", server.settings.opsFeeRate,
                "foAmount", u == null ? "0.00" : Api.usdt(u.fo),
                "foAmountTips", server.content("fo_tips"),
                "myProduct", mine,
                "opsAmount", u == null ? "0.0000" : Api.money(u.ops, 4),
                "opsAmountTips", server.content("ops_tips"),
                "opsTodayAmount", u == null ? "0.0000" : Api.money(opsToday(u), 4),
                "opsUsedAmount", u == null ? "0.0000" : Api.money(u.opsSold, 4),
                "price", opsPrice.toPlainString(),
                "productList", list);
    }

    private Object detail(Api.Request r) {
        Model.User u = counted(r.user);
        Seed.Product p = product(r.p("id"));
        return Api.obj(
                "amount", u == null ? "0.00" : Api.usdt(u.fo),
                "day", String.valueOf(p.day),
                "description", server.content(p.descriptionKey),
                "level", p.level,
                "name", p.name,
                "pic", server.url(p.pic),
                "price", p.price,
                "profit", p.profit,
                "purchasable", purchasable(u, p));
    }

    private Object buy(Api.Request r) {
        Model.User u = counted(r.user);
        Seed.Product p = product(r.p("id"));
        if (!purchasable(u, p)) throw new Api.Refused("sold_out", "You already run the most machines of this kind");
        BigDecimal price = new BigDecimal(p.price);
        if (u.fo.compareTo(price) < 0) throw new Api.Refused("balance_error", "Not enough FO balance for this machine");
        u.fo = u.fo.subtract(price);
        Model.Holding h = new Model.Holding();
        h.id = model.id();
        h.userId = u.id;
        h.code = model.code("P");
        h.product = p;
        h.buyTime = System.currentTimeMillis();
        model.holdings.add(h);
        return "";
    }

    private static String income(Model.Holding h) {
        return Api.money(new BigDecimal(h.product.profit).multiply(BigDecimal.valueOf(h.daysPaid)), 4);
    }

    private long endTime(Model.Holding h) {
        return h.buyTime + h.product.day * server.settings.productDayMillis;
    }

    private Object holdings(Api.Request r, boolean finished) {
        Model.User u = counted(r.user);
        List<Object> out = new ArrayList<>();
        List<Model.Holding> mine = Model.newestFirst(model.holdings, h -> h.userId == u.id && (h.daysPaid >= h.product.day) == finished);
        for (Model.Holding h : Api.page(mine, h -> h.id, r.p("id"), r.size())) {
            Map<String, Object> row = Api.obj("id", String.valueOf(h.id), "name", h.product.name, "income", income(h),
                    "buyTime", h.buyTime, "day", String.valueOf(h.daysPaid), "allDay", String.valueOf(h.product.day));
            if (finished) {
                row.put("code", h.code);
                row.put("endTime", endTime(h));
            }
            out.add(row);
        }
        return out;
    }

    private Object holdingDetail(Api.Request r) {
        Model.User u = counted(r.user);
        for (Model.Holding h : model.holdings) {
            if (h.userId == u.id && String.valueOf(h.id).equals(r.p("id"))) {
                return Api.obj("pic", server.url(h.product.pic), "name", h.product.name, "price", h.product.price,
                        "income", income(h), "day", String.valueOf(h.daysPaid), "allDay", String.valueOf(h.product.day),
                        "code", h.code, "buyTime", h.buyTime, "endTime", endTime(h), "level", h.product.level);
            }
        }
        throw new Api.Refused("not_found", "No such machine");
    }

    private Object market(Model.User user) {
        Model.User u = counted(user);
        return Api.obj(
                "fee", server.settings.opsFeeRate,
                "klineRes", opsSeries,
                "opsAmount", u == null ? "0.0000" : Api.money(u.ops, 4),
                "opsTodayAmount", u == null ? "0.0000" : Api.money(opsToday(u), 4),
                "opsUsedAmount", u == null ? "0.0000" : Api.money(u.opsSold, 4),
                "price", opsPrice.toPlainString(),
                "rule", server.content("ops_rule"));
    }

    private Object sell(Api.Request r) {
        Model.User u = counted(r.user);
        BigDecimal amount = r.amount("amount");
        if (amount.compareTo(u.ops) > 0) throw new Api.Refused("balance_error", "Not enough OPS");
        BigDecimal gross = amount.multiply(opsPrice);
        BigDecimal fee = gross.multiply(new BigDecimal(server.settings.opsFeeRate));
        u.ops = u.ops.subtract(amount);
        u.opsSold = u.opsSold.add(amount);
        u.balance = u.balance.add(gross.subtract(fee));
        Model.Sale sale = new Model.Sale();
        sale.id = model.id();
        sale.userId = u.id;
        sale.amount = amount;
        sale.price = opsPrice;
        sale.fee = fee;
        sale.count = gross.subtract(fee);
        sale.time = System.currentTimeMillis();
        model.sales.add(sale);
        return "";
    }

    private Object receipts(Api.Request r) {
        Model.User u = counted(r.user);
        List<Object> out = new ArrayList<>();
        for (Model.Receipt x : Api.page(Model.newestFirst(model.receipts, x -> x.userId == u.id), x -> x.id, r.p("id"), r.size())) {
            out.add(Api.obj("id", String.valueOf(x.id), "origin", x.origin, "email", x.email, "amount", Api.money(x.amount, 4), "time", x.time));
        }
        return out;
    }

    private Object sales(Api.Request r) {
        List<Object> out = new ArrayList<>();
        for (Model.Sale x : Api.page(Model.newestFirst(model.sales, x -> x.userId == r.user.id), x -> x.id, r.p("id"), r.size())) {
            out.add(Api.obj("id", String.valueOf(x.id), "amount", Api.money(x.amount, 4), "price", x.price.toPlainString(),
                    "fee", Api.usdt(x.fee), "count", Api.usdt(x.count), "time", x.time));
        }
        return out;
    }
}
