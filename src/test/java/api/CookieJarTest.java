/*
 * Checks that a login's session cookie outlives the API client: after the base URL changes, a
 * newly built client still identifies the user, and the server's session count stays at one.
 */
package api;

import static org.junit.Assert.assertEquals;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.constant.AppConfig;

import org.junit.Test;

/** The API client's cookie jar (TaggedHolder kind 14 on a CookieCache). */
public class CookieJarTest extends AppTestBase {

    @Test
    public void theSessionCookieIsSentBackAndKeptForANewClient() throws Exception {
        logIn("jar@mail.test");
        assertEquals(1, server.sessions());

        // the same server named without its trailing slash: the app builds a new client, whose jar reads the kept cookies
        AppConfig.setAppBaseUrl(server.baseUrl().replaceFirst("/$", ""));
        assertEquals("jar@mail.test", ApiClientHolder.getApi().getUserInfo().execute().body().getData().getEmail());
        // The count is still one because the new client sent the kept cookie instead of opening
        // another session.
        assertEquals(1, server.sessions());
    }
}
