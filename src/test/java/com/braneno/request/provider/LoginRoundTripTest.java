package com.braneno.request.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.TextUtils;

import com.braneno.request.Reply;
import com.braneno.request.mode.login.ChatAccountResult;
import com.braneno.request.mode.login.LoginResult;
import com.braneno.request.response.ICommonResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginRoundTripTest {
    private static final String PHONE = "13800138000";

    private ApiServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        server.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void captchaLoginAndChatAccount() throws Exception {
        DataProvider provider = DataProvider.getInstance();

        Reply captcha = new Reply();
        provider.getCaptcha(context, PHONE, captcha.as(ICommonResponse.class));
        captcha.await().net();
        String code = server.captchaFor(PHONE);
        assertNotNull(code);

        Reply wrong = new Reply();
        provider.login(context, PHONE, code.equals("000000") ? "111111" : "000000", wrong.as(LoginDataProvider.ILoginResponse.class));
        assertNotNull(wrong.await().fail);
        assertEquals("验证码错误", wrong.fail.displaymsg);
        assertTrue(wrong.fromNet.isEmpty());

        Reply login = new Reply();
        provider.login(context, PHONE, code, login.as(LoginDataProvider.ILoginResponse.class));
        LoginResult loginResult = login.await().net();
        assertFalse(loginResult.data.isNew);
        assertEquals(1001, loginResult.data.user.userId);
        String token = loginResult.data.user.token;
        assertFalse(TextUtils.isEmpty(token));

        Reply im = new Reply();
        provider.getImInfo(context, token, im.as(LoginDataProvider.IChatAccountResponse.class));
        ChatAccountResult chat = im.await().net();
        assertEquals("u1001", chat.data.chatAccount.identifier);
        assertFalse(TextUtils.isEmpty(chat.data.chatAccount.signature));
        assertNull(im.fail);
    }
}
