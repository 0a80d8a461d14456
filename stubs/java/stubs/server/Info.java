// Stands in for the app's backend server: boot config, catalogue lists, pop-ups, content pages, messages and notices.
package stubs.server;

import static stubs.server.Api.Access.ANYONE;
import static stubs.server.Api.Access.OPTIONAL;
import static stubs.server.Api.Access.USER;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Config, countries, languages, contact rows, version, banners, pop-ups, content pages, messages and notices. */
final class Info {
    private final StubServer server;
    private final Model model;

    Info(StubServer server) {
        this.server = server;
        this.model = server.model;
    }

    void register() {
        server.get("api/c/boot/config", ANYONE, this::config);
        server.get("api/c/getCountry", ANYONE, r -> countries());
        server.get("api/c/detail/mcc", ANYONE, r -> country(mccCountry(r.p("mccCode"))));
        server.get("api/c/language", ANYONE, r -> languages());
        server.get("api/c/contcat/us", ANYONE, r -> contacts());
        server.get("api/c/upgrade/pop", ANYONE, r -> version());
        server.get("api/c/getMessage", ANYONE, this::page);
        server.post("api/c/monitor", ANYONE, this::monitor);
        server.get("api/act/banner", ANYONE, this::banners);
        server.get("api/act/pop", ANYONE, r -> Api.obj("image", server.url(model.homePopImage), "mode", "0", "targetUrl", model.homePopTarget));
        server.get("api/sms/notices/pop", ANYONE, r -> homeNotice());
        server.get("api/sms/smsRead/list", USER, r -> messages(r, r.user.id, r.p("cursorId")));
        server.get("api/sms/system/notices", ANYONE, r -> messages(r, 0, r.p("cursorId")));
        server.get("api/sms/system/notices/detail", OPTIONAL, this::messageDetail);
    }

    /**
     * ConfigBean. A device is refused (allowVisit false) when settings.allowVisit is off or its id (header op-d) is
     * in settings.refusedDevices. The country is the one of the MCC sent, else the default country.
     */
    private Object config(Api.Request r) {
        Settings s = server.settings;
        boolean allowed = s.allowVisit && (s.refusedDevices == null || !s.refusedDevices.contains(r.deviceId));
        return Api.obj("allowVisit", allowed, "countryCode", mccCountry(r.p("mcc")).interCode, "lang", s.lang,
                "payC", s.payC, "payF", s.payF, "up", s.up);
    }

    private Seed.Country mccCountry(String mcc) {
        Seed.Country fallback = null;
        for (Seed.Country c : server.seed.countries) {
            if (c.mcc.equals(mcc)) return c;
            if (c.code.equals(server.settings.defaultCountry)) fallback = c;
        }
        return fallback;
    }

    private Map<String, Object> country(Seed.Country c) {
        return Api.obj("code", c.code, "interCode", c.interCode, "interName", c.interName, "pic", server.url(c.pic));
    }

    private Object countries() {
        List<Object> out = new ArrayList<>();
        for (Seed.Country c : server.seed.countries) out.add(country(c));
        return out;
    }

    private Object languages() {
        List<Object> out = new ArrayList<>();
        for (Seed.Language l : server.seed.languages) out.add(Api.obj("name", l.name, "value", l.value));
        return out;
    }

    private Object contacts() {
        List<Object> out = new ArrayList<>();
        for (Seed.Contact c : server.seed.contacts) {
            out.add(Api.obj("icon", server.url(c.icon), "title", c.title, "subTitle", c.subTitle, "button", c.button,
                    "type", c.type, "value", c.value));
        }
        return out;
    }

    private Object version() {
        Settings s = server.settings;
        return Api.obj("downloadUrl", s.downloadUrl, "forceUpdate", s.forceUpdate, "updateContent", s.updateContent,
                "version", s.version, "versionName", s.versionName);
    }

    private Object page(Api.Request r) {
        if (!server.seed.content.containsKey(r.p("key"))) throw new Api.Refused("not_found", "No such page");
        return server.content(r.p("key"));
    }

    /** The app reports its address here; the server takes the report and keeps nothing of it. */
    private Object monitor(Api.Request r) {
        return "";
    }

    private Object banners(Api.Request r) {
        List<Object> out = new ArrayList<>();
        for (Seed.Banner b : server.seed.banners) {
            if (b.location.equals(r.p("location"))) out.add(Api.obj("image", server.url(b.image), "targetUrl", b.targetUrl));
        }
        return out;
    }

    // ---- messages and notices ----

    /** A message to one user (the "mine" tab of the messages screen), or a notice when userId is 0; the record made. */
    Model.Message message(long userId, String title, String content) {
        Model.Message m = new Model.Message();
        m.id = model.id();
        m.userId = userId;
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        model.messages.add(m);
        return m;
    }

    void postNotice(String title, String content, boolean pop) {
        message(0, title, content).pop = pop;
    }

    /** The newest notice marked pop, for the start-up dialog; an empty one (no dialog) when there is none. */
    private Object homeNotice() {
        for (Model.Message m : Model.newestFirst(model.messages, m -> m.userId == 0 && m.pop)) {
            return Api.obj("id", String.valueOf(m.id), "title", m.title, "content", m.content, "mode", "0");
        }
        return Api.obj("id", "", "title", "", "content", "", "mode", "0");
    }

    private Object messages(Api.Request r, long userId, String cursor) {
        List<Object> out = new ArrayList<>();
        for (Model.Message m : Api.page(Model.newestFirst(model.messages, m -> m.userId == userId), m -> m.id, cursor, r.size())) {
            out.add(Api.obj("id", String.valueOf(m.id), "title", m.title, "sendTime", m.time));
        }
        return out;
    }

    /** A notice, or one of the caller's own messages (the messages screen opens both here). */
    private Object messageDetail(Api.Request r) {
        for (Model.Message m : model.messages) {
            if (String.valueOf(m.id).equals(r.p("id")) && (m.userId == 0 || r.user != null && m.userId == r.user.id)) {
                return Api.obj("title", m.title, "content", m.content, "sendTime", m.time);
            }
        }
        throw new Api.Refused("not_found", "No such message");
    }
}
