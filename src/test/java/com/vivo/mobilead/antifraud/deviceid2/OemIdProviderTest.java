package com.vivo.mobilead.antifraud.deviceid2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.vivo.mobilead.oaid.service.IOaidService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class OemIdProviderTest {

    /** A maker's id service: transaction 2 answers "supported?", transaction 1 the id. */
    private static Binder idService(final boolean supported, final String id) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 2) {
                    reply.writeInt(supported ? 1 : 0);
                } else {
                    reply.writeString(id);
                }
                return true;
            }
        };
    }

    private static String readIdWithService(Binder binder) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        if (binder != null) {
            ComponentName component = new ComponentName("com.example.ids", "com.example.ids.IdService");
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
            shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(IOaidService.class.getName()));
            shadowOf(app).setComponentNameAndServiceForBindService(component, binder);
        }
        return readId(new OemIdProviderG(app));
    }

    private static String readId(final IdProvider provider) throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                result.set(provider.getId(5000L));
            }
        });
        reader.start();
        long end = System.currentTimeMillis() + 8000L;
        while (reader.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            reader.join(10L);
        }
        return result.get();
    }

    @Test
    public void oaidIsReadFromTheRegisteredOemService() throws Exception {
        assertEquals("oaid-7", readIdWithService(idService(true, "oaid-7")));
    }

    @Test
    public void serviceThatIsNotSupportedGivesNoId() throws Exception {
        assertEquals("", readIdWithService(idService(false, "oaid-7")));
    }

    @Test
    public void noServiceGivesNoId() throws Exception {
        assertEquals("", readIdWithService(null));
    }

    @Test
    public void aServiceBoundForItsIdIsReleasedOnceTheIdIsRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the service's names are the string stand-in's placeholders for the hidden ones
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("StringCipher#141", "StringCipher#165"), idService(true, "oaid-3"));

        assertEquals("oaid-3", readId(new ServiceIdProvider(app)));
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void providerIdIsReadFromTheFirstColumn() {
        Application app = RuntimeEnvironment.getApplication();
        // the maker's provider answers with one row whose id column is column 0
        shadowOf(app.getContentResolver()).setCursor(new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String columnName) {
                return 0;
            }

            @Override
            public String getString(int columnIndex) {
                return columnIndex == 0 ? "oaid-0" : null;
            }

            @Override
            public void close() {
            }
        });

        assertEquals("oaid-0", new ProviderIdentifier(app).getId());
    }
}
