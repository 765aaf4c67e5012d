/*
 * Drives DataProvider against the stub API server and checks where each answer lands in a Reply
 * and what ends up in the disk cache. A first CACHE_FIRST call goes to the network and is stored;
 * a second is served from disk without a request. MUST_NET answers and server-reported failures
 * are not stored, and a stopped server yields a serverFail.
 */
package com.braneno.request.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.braneno.cache.CacheType;
import com.braneno.cache.DiskLruCacheHelper;
import com.braneno.patientmaster.ServerCase;
import com.braneno.request.Reply;
import com.braneno.request.mode.user.UserFollowDiseaseResult;
import com.braneno.utils.Md5Utils;

import org.junit.Test;

import stubserver.ApiServer;

/** J45: the cache rules of BaseDataProvider.request, through DataProvider as the screens call it. */
public class ResponseCacheTest extends ServerCase {
    private static final String DISEASES = "/api/shooter/v1/users/followed-diseases";
    private static final String IM_ME = "/api/shooter/v1/users/im/me";

    private final DataProvider provider = DataProvider.getInstance();

    private String cached(String path, String method) {
        // Reads the entry under the MD5 of the full URL joined with the lower-case method, which
        // is the key the tests expect the provider to store under; null means nothing was cached.
        return DiskLruCacheHelper.getInstance(context).getAsString(context, Md5Utils.getMd5Key("https://api.service.example" + path + "_" + method));
    }

    private Reply followedDiseases(String token, CacheType cacheType) throws Exception {
        Reply reply = new Reply();
        provider.getUserFollowDisease(context, token, cacheType, reply.as(UserDataProvider.IUserFollowDiseaseResponse.class));
        return reply.await();
    }

    @Test
    public void cacheFirstWithinFifteenMinutesIsAnsweredFromDiskWithoutARequest() throws Exception {
        String token = logIn(PHONE).data.user.token;

        Reply first = followedDiseases(token, CacheType.CACHE_FIRST);
        assertEquals(2, first.<UserFollowDiseaseResult>net().data.disease.size());
        assertTrue(first.fromCache.isEmpty());
        assertEquals(1, server.hits("GET", DISEASES));
        assertNotNull(cached(DISEASES, "get"));

        Reply second = followedDiseases(token, CacheType.CACHE_FIRST);
        assertEquals(1, second.fromCache.size());
        assertEquals("高血压", ((UserFollowDiseaseResult) second.fromCache.get(0)).data.disease.get(0).diseaseName);
        // Gives a late network answer time to arrive, so the empty fromNet and the unchanged hit
        // count show that no request was sent.
        Thread.sleep(300);
        assertTrue(second.fromNet.isEmpty());
        assertEquals(1, server.hits("GET", DISEASES));
    }

    @Test
    public void mustNetIsNeverStored() throws Exception {
        Reply im = new Reply();
        provider.getImInfo(context, logIn(PHONE).data.user.token, im.as(LoginDataProvider.IChatAccountResponse.class));
        im.await().net();
        assertNull(cached(IM_ME, "get"));
    }

    @Test
    public void serverReportedFailureGoesToFailAndIsNotCached() throws Exception {
        // An unknown token is turned down by the server with 401, which reaches fail and leaves
        // the cache empty.
        Reply reply = followedDiseases("no-such-token", CacheType.CACHE_FIRST);
        assertNotNull(reply.fail);
        assertEquals(401, reply.fail.code);
        assertTrue(reply.fromNet.isEmpty());
        assertNull(cached(DISEASES, "get"));
    }

    @Test
    public void transportFailureGoesToServerFail() throws Exception {
        String token = logIn(PHONE).data.user.token;
        // Stopping the server makes the request fail in transport rather than with a server
        // answer.
        server.stop();
        try {
            Reply reply = followedDiseases(token, CacheType.NET_AND_CACHE);
            assertNotNull(reply.serverFail);
            assertEquals("请求超时", reply.serverFail.message);
            assertTrue(reply.fromNet.isEmpty());
            assertNull(reply.fail);
        } finally {
            // Restarted in finally so the tests that follow still have a server, whether or not
            // the assertions passed.
            ApiServer.start();
        }
    }
}
