// Stands in for the app's backend server: the catalogue and settings it starts from, read from stubs/resources/stubs/*.json.
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Static catalogue data, as the server's operators would have entered it. Field names are those of the seed files. */
final class Seed {
    static final class Country {
        String code, interCode, interName, pic, mcc;
    }

    static final class Bank {
        String id, name, icon;
    }

    static final class Language {
        String name, value;
    }

    static final class Product {
        String id, name, pic, price, profit, descriptionKey;
        int day, level, limit;
    }

    static final class Channel {
        String id, name, currency, exchangeRate, minAmount, tipsKey;
        List<String> amountList;
    }

    static final class Contact {
        String icon, title, subTitle, button, type, value;
    }

    static final class Banner {
        String location, image, targetUrl;
    }

    static final class Level {
        String name, deposit, placeAmount;
    }

    static final class Notice {
        String title, content;
        boolean pop;
    }

    final List<Country> countries = read("countries.json", new TypeToken<List<Country>>() { }.getType());
    final List<Bank> banks = read("banks.json", new TypeToken<List<Bank>>() { }.getType());
    final List<Language> languages = read("languages.json", new TypeToken<List<Language>>() { }.getType());
    final List<Product> products = read("products.json", new TypeToken<List<Product>>() { }.getType());
    final List<Channel> channels = read("channels.json", new TypeToken<List<Channel>>() { }.getType());
    final List<Contact> contacts = read("contacts.json", new TypeToken<List<Contact>>() { }.getType());
    final List<Banner> banners = read("banners.json", new TypeToken<List<Banner>>() { }.getType());
    final List<Level> levels = read("levels.json", new TypeToken<List<Level>>() { }.getType());
    final List<Notice> notices = read("notices.json", new TypeToken<List<Notice>>() { }.getType());
    final Map<String, String> content = read("content.json", new TypeToken<Map<String, String>>() { }.getType());

    static Settings settings() {
        return read("settings.json", Settings.class);
    }

    static <T> T read(String name, Type type) {
        try (InputStream in = Seed.class.getResourceAsStream("/stubs/" + name)) {
            if (in == null) throw new IllegalStateException("seed file missing from the class path: stubs/" + name);
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return Api.GSON.fromJson(reader, type);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed file stubs/" + name, e);
        }
    }
}
