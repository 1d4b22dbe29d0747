package com.vivounion.ic.channelreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ChannelReaderTest {
    private static final String PKG = "com.example.game";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File apk(byte[] content) throws Exception {
        return TestApks.write(folder.getRoot(), "game.apk", content);
    }

    @Test
    public void installedPackageChannelIsReadFromItsApk() throws Exception {
        File apk = apk(TestApks.withSigningBlock(TestApks.zip(),
                TestApks.V2_SIGNATURE_ID, TestApks.utf8("signature"),
                V2ChannelReader.CHANNEL_BLOCK_ID, TestApks.utf8("store-42")));
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = PKG;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = PKG;
        packageInfo.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(packageInfo);

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> channel = new AtomicReference<>();
        NetChannelReader.getChannelInfo(app, PKG, result -> {
            channel.set(result);
            done.countDown();
        });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("store-42", channel.get());
    }

    @Test
    public void unknownPackageGivesEmptyChannel() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> channel = new AtomicReference<>();
        NetChannelReader.getChannelInfo(RuntimeEnvironment.getApplication(), "com.example.absent", result -> {
            channel.set(result);
            done.countDown();
        });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("", channel.get());
    }

    @Test
    public void modeFollowsHowTheApkIsSigned() throws Exception {
        assertEquals(1, ChannelReaderUtil.getMode(apk(TestApks.zip()), PKG));
        assertEquals(2, ChannelReaderUtil.getMode(apk(TestApks.withSigningBlock(TestApks.zip(),
                TestApks.V2_SIGNATURE_ID, TestApks.utf8("signature"))), PKG));
        assertEquals(0, ChannelReaderUtil.getMode(apk(TestApks.utf8("not a zip at all, just text")), PKG));
    }

    @Test
    public void v1ChannelComesFromZipCommentBeforeMetaInfEntry() throws Exception {
        File apk = apk(TestApks.withComment(TestApks.zip(V1ChannelReader.CHANNEL_ENTRY, "from-entry"),
                TestApks.channelComment("from-comment", "from-comment".length())));

        assertEquals("from-comment", V1ChannelReader.readChannel(apk, PKG).getChannel());
        ChannalInfo viaMode = ChannelReaderUtil.readChannel(apk, PKG);
        assertTrue(viaMode.isRight());
        assertEquals("from-comment", viaMode.getChannel());
    }

    @Test
    public void v1ChannelComesFromMetaInfEntryWhenCommentIsNotAChannel() throws Exception {
        File apk = apk(TestApks.withComment(TestApks.zip(V1ChannelReader.CHANNEL_ENTRY, " market-7\n"),
                TestApks.utf8("built by a tool")));

        ChannalInfo info = V1ChannelReader.readChannel(apk, PKG);

        assertTrue(info.isRight());
        assertEquals("market-7", info.getChannel());
    }

    @Test
    public void v1ApkWithoutChannelIsReadButNotRight() throws Exception {
        ChannalInfo info = V1ChannelReader.readChannel(apk(TestApks.zip()), PKG);

        assertFalse(info.isRight());
        assertNull(info.mException);
        assertNull(info.getChannel());
    }

    @Test
    public void v1CommentLengthBeyondTheCommentIsAnError() throws Exception {
        File apk = apk(TestApks.withComment(TestApks.zip(), TestApks.channelComment("abc", 200)));

        ChannalInfo info = V1ChannelReader.readChannel(apk, PKG);

        assertFalse(info.isRight());
        assertNotNull(info.mException);
    }

    @Test
    public void v2ChannelIsThePairWithTheChannelIdAmongOthers() throws Exception {
        File apk = apk(TestApks.withSigningBlock(TestApks.zip(),
                TestApks.V2_SIGNATURE_ID, TestApks.utf8("signature bytes"),
                0x42726577, new byte[0],
                V2ChannelReader.CHANNEL_BLOCK_ID, TestApks.utf8("渠道-9")));

        ChannalInfo info = V2ChannelReader.readChannl(apk, PKG);

        assertTrue(info.isRight());
        assertEquals("渠道-9", info.getChannel());
    }

    @Test
    public void v2BlockWithoutChannelPairIsReadButNotRight() throws Exception {
        File apk = apk(TestApks.withSigningBlock(TestApks.zip(),
                TestApks.V2_SIGNATURE_ID, TestApks.utf8("signature")));

        ChannalInfo info = ChannelReaderUtil.readChannel(apk, PKG);

        assertFalse(info.isRight());
        assertNull(info.mException);
    }

    @Test
    public void v2ReaderOnApkWithoutSigningBlockReportsWhy() throws Exception {
        ChannalInfo info = V2ChannelReader.readChannl(apk(TestApks.zip()), PKG);

        assertFalse(info.isRight());
        assertNotNull(info.mException);
    }

    @Test
    public void fileThatIsNoZipGivesAnError() throws Exception {
        ChannalInfo info = ChannelReaderUtil.readChannel(apk(TestApks.utf8("plain text")), PKG);

        assertFalse(info.isRight());
        assertNotNull(info.mException);
    }
}
