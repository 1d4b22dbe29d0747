package com.vivo.sdkplugin.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.connect.CommandState;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MissOrderManagerTest {

    /** A link to the vivo app that is not bound: commands wait in it. */
    static class UnboundState extends CommandState {
        final List<BaseCommand> waiting = new ArrayList<>();

        UnboundState(Context context) {
            super(context, "app-1", 1, null);
        }

        @Override
        public void connect() {
        }

        @Override
        public void sendCommand(BaseCommand command) {
            waiting.add(command);
        }
    }

    private final MissOrderEventHandler handler = new MissOrderEventHandler() {
        @Override
        public void process(List<OrderResultInfo> orders) {
        }
    };

    @After
    public void tearDown() {
        CommandClient.getInstance().onInvokerChanged(null);
    }

    @Test
    public void completedOrdersGoToTheVivoAppAtMostOneHundredAtATime() {
        Application app = RuntimeEnvironment.getApplication();
        UnboundState link = new UnboundState(app);
        CommandClient.getInstance().onInvokerChanged(link);
        List<String> orders = new ArrayList<>();
        for (int i = 0; i <= 100; i++) {
            orders.add("order-" + i + "x");
        }

        new MissOrderManager(app, handler).sendCompleteOrders(orders);

        assertEquals(1, link.waiting.size());
        BaseCommand command = link.waiting.get(0);
        assertTrue(command instanceof SendCompleteOrderCommand);
        assertTrue(command.getJsonArg().contains("order-0x"));
        assertTrue(command.getJsonArg().contains("order-99x"));
        assertFalse(command.getJsonArg().contains("order-100x"));
    }

    @Test
    public void noCompletedOrdersSendNothing() {
        Application app = RuntimeEnvironment.getApplication();
        UnboundState link = new UnboundState(app);
        CommandClient.getInstance().onInvokerChanged(link);

        new MissOrderManager(app, handler).sendCompleteOrders(new ArrayList<String>());

        assertTrue(link.waiting.isEmpty());
    }

    @Test
    public void reportedOrdersAreMissedOnesOnlyWhenTheLastQueryCachedThem() {
        MissOrderManager manager = new MissOrderManager(RuntimeEnvironment.getApplication(), handler);
        assertFalse(manager.containsAny(Arrays.asList("t1")));

        manager.cacheTransNos(Arrays.asList("t1", "t2"));

        assertTrue(manager.containsAny(Arrays.asList("t9", "t2")));
        assertFalse(manager.containsAny(Arrays.asList("t9")));
    }
}
