package campus.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CampusServerTest {
    private final HttpClient client = HttpClient.newHttpClient();
    private CampusServer server;

    @Before
    public void setUp() throws Exception {
        server = new CampusServer().start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String method, String path, String body, String user, String token) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path)).header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (user != null) b.header("enc-user-no", user).header("token", token);
        return JsonParser.parseString(client.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    @Test
    public void likeAfterLoginWithLoggedCodeShowsInDetail() throws Exception {
        call("POST", "/sc-user/sms/code", "{\"phoneNumber\":\"13800000002\"}", null, null);
        Matcher code = Pattern.compile("SMS code (\\d{6}) for 13800000002").matcher(String.join("\n", server.log()));
        assertTrue(code.find());
        JsonObject login = call("POST", "/sc-user/user/loginOrRegister",
                "{\"phoneNumber\":\"13800000002\",\"authCode\":\"" + code.group(1) + "\"}", null, null).getAsJsonObject("data");
        String user = login.get("encUserNo").getAsString(), token = login.get("token").getAsString();

        assertEquals(200, call("POST", "/sc-content/like", "{\"bizId\":\"d3\",\"bizType\":\"DYNAMIC\",\"like\":true}", user, token).get("code").getAsInt());
        JsonObject interaction = call("GET", "/sc-content/dynamic/detail?id=d3", null, user, token)
                .getAsJsonObject("data").getAsJsonObject("interaction");
        assertEquals(1, interaction.get("likeNum").getAsInt());
        assertTrue(interaction.get("isLike").getAsBoolean());
    }

    @Test
    public void wrongTokenGets401() throws Exception {
        JsonObject reply = call("POST", "/sc-content/like", "{\"bizId\":\"d3\",\"bizType\":\"DYNAMIC\",\"like\":true}", "u1", "stale");
        assertEquals(401, reply.get("code").getAsInt());
        assertEquals(0, call("GET", "/sc-content/dynamic/detail?id=d3", null, null, null)
                .getAsJsonObject("data").getAsJsonObject("interaction").get("likeNum").getAsInt());
    }
}
