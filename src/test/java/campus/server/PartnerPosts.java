package campus.server;

import java.lang.reflect.Field;

/**
 * Test-side: puts more partner posts into a running server stand-in's store, as the publish web
 * page (not part of the app) would, so that a list has more than one page.
 */
public final class PartnerPosts {

    public static void add(CampusServer server, String author, String cityCode, int count) {
        Store store;
        try {
            Field f = CampusServer.class.getDeclaredField("store");
            f.setAccessible(true);
            store = (Store) f.get(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            Store.Partner p = new Store.Partner();
            p.id = store.nextId("p");
            p.author = author;
            p.cityCode = cityCode;
            p.firstType = "SPORT";
            p.secondType = "RUNNING";
            p.content = "晨跑 " + i;
            p.address = "操场";
            p.requireSex = "NO_LIMIT";
            p.createdAt = now - 60000L * (1000 + i);
            p.expiresAt = now + 86400000L;
            store.partners.put(p.id, p);
        }
    }

    private PartnerPosts() {
    }
}
