/*
 * Checks two result models. A RegisterResult with its nested user must survive Java serialization,
 * and an order list fetched from the stub server must keep the patient's phone and serving time.
 */
package com.braneno.request.mode;

import static org.junit.Assert.assertEquals;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.ServerCase;
import com.braneno.request.Reply;
import com.braneno.request.mode.common.User;
import com.braneno.request.mode.login.RegisterResult;
import com.braneno.request.mode.user.UserOrderListResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.UserDataProvider;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** The result models that the REST client reads the server's answers into. */
public class ResultModelsTest extends ServerCase {

    @Test
    public void aRegisterResultWithItsUserCanBeWrittenOut() throws Exception {
        RegisterResult result = new RegisterResult();
        // RegisterData is an inner class, so it is created through its outer result.
        result.data = result.new RegisterData();
        result.data.user = new User();
        result.data.user.phone = "13900139000";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws if any object reached from the result is not Serializable.
        new ObjectOutputStream(bytes).writeObject(result);
        RegisterResult read = (RegisterResult) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("13900139000", read.data.user.phone);
    }

    @Test
    public void theUsersOrdersKeepThePatientsMobileNumberAndTimes() throws Exception {
        String token = logIn(PHONE).data.user.token;
        Reply reply = new Reply();
        // MUST_NET makes the provider ask the server rather than the disk cache.
        DataProvider.getInstance().getUserOrderList(context, token, "allList", 0, 500, CacheType.MUST_NET, reply.as(UserDataProvider.IUserOrderListResponse.class));
        UserOrderListResult.UserOrderList order = reply.await().<UserOrderListResult>net().data.order.get(0);
        assertEquals("13800138000", order.patient.phone);
        // The time is a millisecond value above the int range, so it is only kept if the field is
        // wide enough.
        assertEquals(1798419600000L, order.patient.servingTime);
    }
}
