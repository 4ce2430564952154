/*
 * Drives BTMainActivity under Robolectric and reads its results from what the stubs record: the
 * SuperSYSDK stub logs each call under its own tag, the UnityPlayer stub logs each message to the
 * game, and ShadowToast and ShadowAlertDialog expose what a player would see. Each test gets a
 * fresh activity from launch. Sign-in is steered through system properties and pay results through
 * setPayResult. The helpers turn the captured log into lists, and roleCallback and pay fill every
 * argument except the few a test varies.
 */
package com.cydator.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;

import com.cydator.sdk.SuperSYSDK;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BTMainActivityTest {
    /**
     * It has no playerLevel, so the expected submits and orders show roleLevel=0, and playerZone 5
     * shows up as the server ID.
     */
    private static final String ROLE = "{\"playerName\":\"Hero\",\"playerZone\":5,\"playerID\":\"9001\",\"serverName\":\"Zone 5\"}";

    private ActivityController<BTMainActivity> controller;
    private BTMainActivity activity;

    @Before
    public void launch() {
        // The stub's singleton outlives each test, but the expected call lists show init first,
        // and init clears its signed-in user and resets the pay result to 11, so no test inherits
        // another's state.
        controller = Robolectric.buildActivity(BTMainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void forgetAccount() {
        // System properties are JVM-wide and the stub reads them on every login, so a user left
        // set here would make the next test's failed sign-in succeed.
        System.clearProperty("supersy.user");
        System.clearProperty("supersy.token");
    }

    /**
     * Texts logged under the tag, in logging order; Robolectric clears this log between tests, so
     * the list holds only the current test's lines.
     */
    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> sdkCalls() {
        return messages("SuperSYSDK-standin");
    }

    /**
     * Keeps only the submitExtraData lines and cuts that prefix, so assertions can match the start
     * of the UserExtraData text, such as "type=3 roleID=u1".
     */
    private static List<String> submits() {
        List<String> submits = new ArrayList<>();
        for (String call : sdkCalls()) {
            if (call.startsWith("submitExtraData ")) {
                submits.add(call.substring("submitExtraData ".length()));
            }
        }
        return submits;
    }

    /**
     * With nothing submitted, get(-1) throws, and the test fails with an error rather than an
     * assertion message.
     */
    private static String lastSubmit() {
        List<String> submits = submits();
        return submits.get(submits.size() - 1);
    }

    /**
     * The fixed arguments appear in the expected submits: 5 as serverID, 12 as roleLevel, 640L as
     * moneyNum, 2 as vip and 42L as partyID.
     */
    private void roleCallback(int roleId, String roleName, String zoneName, String guildName) {
        activity.getGameRolecallback(roleId, roleName, 1700000000, "1", 5, zoneName, 12, 3000L, 640L, 2, 5500, 3,
                77L, 42L, guildName, 0L, "", "", 1L, "Warrior", 0, 1700000500);
    }

    private void pay(String price) {
        activity.Pay("9", "60 gems", "p1", "Gems", "5", "com.game.p1", price);
    }

    @Test
    public void startRequestsPortraitAndLogsTheInitResult() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals("init", sdkCalls().get(0));
        // The init answer is logged under the tag SuperSYSDK with the activity's own text rather
        // than the stub's "init ok".
        assertTrue(messages("SuperSYSDK").contains("初始化成功"));
    }

    @Test
    public void signInSubmitsTheUserAsRoleAndAnswersUnity() {
        System.setProperty("supersy.user", "u1");
        System.setProperty("supersy.token", "t1");
        // The stub has no signed-in user after init, so it answers onLoginResult with code 4; the
        // test expects a type 3 submit for u1 and the user|token callback.
        activity.Login("");
        assertTrue(lastSubmit().startsWith("type=3 roleID=u1 "));
        assertEquals(List.of("SingleMono.OnSDKLoginCallBack(u1|t1)"), messages("UnityPlayer"));
    }

    @Test
    public void failedSignInToastsAndSwitchedAccountSignsInAgain() {
        // With no supersy.user set, the stub answers code 5.
        activity.Login("");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(submits().isEmpty());
        System.setProperty("supersy.user", "u1");
        // supersy.token is still unset, so the stub passes its default empty token, and the first
        // callback reads "u1|".
        activity.Login("");
        System.setProperty("supersy.user", "u2");
        System.setProperty("supersy.token", "t2");
        // u1 is still signed in inside the stub, so this goes to onSwitchAccount, which the test
        // expects to be handled like a sign-in.
        activity.Login("");
        assertTrue(lastSubmit().startsWith("type=3 roleID=u2 "));
        assertEquals(List.of("SingleMono.OnSDKLoginCallBack(u1|)", "SingleMono.OnSDKLoginCallBack(u2|t2)"),
                messages("UnityPlayer"));
    }

    @Test
    public void everySignOutCallLogsOutAndAnswersUnity() {
        // Each of the four entries reaches the stub's logout, which calls onLogout at once, and
        // none of them needs a prior sign-in.
        activity.Logout();
        activity.switchUser();
        activity.PostEvent("switchUser", "{}");
        activity.PostEvent("onLogout", "");
        assertEquals(4, Collections.frequency(sdkCalls(), "logout"));
        assertEquals(Collections.nCopies(4, "SingleMono.OnSDKLoginOut()"), messages("UnityPlayer"));
    }

    @Test
    public void exitDialogKeepsTheGameOrEndsTheProcess() {
        // The stub's exitSDK calls onGameExit at once, so the dialog is up as soon as Exit
        // returns.
        activity.Exit();
        assertTrue(sdkCalls().contains("exitSDK"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出确认", shadowOf(dialog).getTitle());
        assertEquals("好吧", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper, so the dismissal has happened before
        // isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        activity.Exit();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.Exit();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("一会再玩", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        // A one-element array lets the anonymous class record the status; -1 remains if
        // System.exit is never called.
        int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Left empty so that every other check passes, including the one that removing this
            // manager in the finally triggers.
            @Override
            public void checkPermission(Permission perm) {
            }

            // Throwing makes the button's System.exit unwind back to this test instead of ending
            // the JVM.
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
        } finally {
            // Always restored, so the manager never reaches later tests.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        assertEquals(0, exitStatus[0]);
    }

    @Test
    public void payBuildsTheOrderFromItsFieldsAndTheRole() {
        activity.PostEvent("onLoginRole", ROLE);
        pay("6.456");
        String order = sdkCalls().get(sdkCalls().size() - 1);
        // Price 6.456 becomes 6.46. The order ID is a run of digits followed by 5p1739, and the
        // extension repeats the same digits (group 1), then 5, p1, 73 and 9 joined by bars.
        assertTrue(order, order.matches("pay orderID=(\\d+)5p1739 price=6\\.46 productId=com\\.game\\.p1 productName=Gems"
                + " productDesc=60 gems buyNum=1 roleId=9001 roleName=Hero roleLevel=0 serverId=5 serverName=Zone 5"
                + " vip=0 coinNum=0 extension=\\1\\|5\\|p1\\|73\\|9"));
        // The stub answers its default code 11, which the activity is expected to show as a
        // failure toast.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payResultsShowTheirToasts() {
        activity.PostEvent("onLoginRole", ROLE);
        int[] codes = {10, 33, 34};
        String[] toasts = {"支付成功", "支付取消", "未知错误"};
        for (int i = 0; i < codes.length; i++) {
            // A code stays set in the stub until the next setPayResult.
            SuperSYSDK.getInstance().setPayResult(codes[i]);
            pay("6");
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // Code 99 is expected to show no toast, so the count stays at the three from the loop.
        SuperSYSDK.getInstance().setPayResult(99);
        pay("6");
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void roleEventsUpdateTheRoleAndSubmitWithTheirTypes() {
        activity.PostEvent("onLoginRole", ROLE);
        activity.PostEvent("onCreateLevelRole",
                "{\"playerName\":\"Hero2\",\"playerID\":\"9002\",\"playerLevel\":\"7\",\"playerZone\":6,\"serverName\":\"Zone 6\"}");
        // The empty object is expected to submit type 2 with the role that onCreateLevelRole
        // stored, 9002 at level 7.
        activity.PostEvent("onCreateRole", "{}");
        List<String> submits = submits();
        assertTrue(submits.get(0).startsWith("type=3 roleID=9001 roleName=Hero roleLevel=0 serverID=5 serverName=Zone 5 moneyNum=0 vip=0 "));
        assertTrue(submits.get(1).startsWith("type=4 roleID=9002 roleName=Hero2 roleLevel=7 serverID=6 serverName=Zone 6 moneyNum=0 vip=0 "));
        assertTrue(submits.get(2).startsWith("type=2 roleID=9002 roleName=Hero2 roleLevel=7 serverID=6 "));
    }

    @Test
    public void roleEventWithBadJsonOrAMissingKeySubmitsNothing() {
        // The first payload is not JSON, the next lacks serverName, ROLE lacks playerLevel and "["
        // does not parse, so none of the four may submit.
        activity.PostEvent("onLoginRole", "not json");
        activity.PostEvent("onLoginRole", "{\"playerName\":\"Hero\",\"playerZone\":5,\"playerID\":\"9001\"}");
        activity.PostEvent("onCreateLevelRole", ROLE);
        activity.PostEvent("onCreateRole", "[");
        assertTrue(submits().isEmpty());
    }

    @Test
    public void pendingRoleTypeIsSubmittedOnceThenCleared() {
        String[] types = {"CreateRole", "RoleLevelUp", "RoleEnterServer", "RoleExitServer"};
        int[] codes = {2, 4, 3, 5};
        for (int i = 0; i < types.length; i++) {
            activity.setSubmitRoleType(types[i]);
            roleCallback(9001, "Hero", "Zone 5", "Guild");
            assertEquals(i + 1, submits().size());
            assertTrue(lastSubmit().startsWith("type=" + codes[i] + " roleID=9001 roleName=Hero roleLevel=12 serverID=5"
                    + " serverName=Zone 5 moneyNum=640 vip=2 partyID=42 partyName=Guild "));
        }
        // No type was set since the last submit, so this callback must not submit: a pending type
        // is used once.
        roleCallback(9001, "Hero", "Zone 5", "Guild");
        assertEquals(4, submits().size());
    }

    @Test
    public void nullRoleNameKeepsTheTypePendingAndLevelUpOnlyStores() {
        // With no pending type, this only stores role 9001 Hero.
        roleCallback(9001, "Hero", "Zone 5", "Guild");
        activity.setSubmitRoleType("CreateRole");
        roleCallback(9002, null, "Zone 6", "Guild");
        activity.SendLevelUpEvent(30);
        assertTrue(submits().isEmpty());
        // The submit still carries 9001, Hero, Zone 5 and level 12 from the earlier callback,
        // while the empty guild name shows as partyName=无.
        roleCallback(0, "", "", "");
        assertTrue(lastSubmit().startsWith("type=2 roleID=9001 roleName=Hero roleLevel=12 serverID=5 serverName=Zone 5 "));
        assertTrue(lastSubmit().contains(" partyName=无 "));
        // The stored level 30 then reaches the second submit.
        activity.SendLevelUpEvent(30);
        activity.PostEvent("onCreateRole", "{}");
        assertEquals(2, submits().size());
        assertTrue(lastSubmit().contains(" roleLevel=30 "));
    }

    @Test
    public void queriesAnswerWithTheManifestPlaceholdersFallbacks() {
        activity.GetIpChannel();
        activity.GetPlatformId();
        activity.PostEvent("getUserCenter", "{}");
        // The answers reach Unity as logged UnitySendMessage calls, so they are compared in call
        // order.
        assertEquals(List.of(
                "SingleMono.OnIpChannelResult(9A-20-29-E6-B8-A1-AE-78-44-61-89-F4-CE-62-4B-20-C1-F9-2A-4B-C0-1F-2D-C4-E2-C4-B4-04-70-03-9A-7D)",
                "SingleMono.OnPlatformIdResult(73)", "SingleMono.OnUserCenterResult(0)"), messages("UnityPlayer"));
        assertEquals("", activity.getChannelID());
    }

    @Test
    public void otherGameCallsDoNothingAndNeverThrowOnBadJson() {
        // Neither these calls nor the events below, even with JSON that does not parse, may
        // submit, message Unity or throw.
        activity.Init();
        activity.userFeedback();
        for (String event : new String[] {"levelAchieveTime", "tutorialEnd", "trackVip", "onPaySuccess", "onReward",
                "onConsume", "onVirtualConsume", "onMessage", "onBeginBattle", "onWinBattle", "onLoseBattle", "other"}) {
            activity.PostEvent(event, "not json");
        }
        assertTrue(submits().isEmpty());
        assertTrue(messages("UnityPlayer").isEmpty());
        activity.showUCenter();
        assertEquals("Please execute this operation after logging in", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesTheSdkAndTheSuperclass() {
        // A copy, so setting landscape on it leaves the activity's current configuration
        // unchanged.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The expected list has onConfigurationChanged and no second init, so the change must
        // reach the running activity rather than recreate it; restart gives onRestart then
        // onStart.
        controller.pause().stop().restart().newIntent(new Intent()).configurationChange(landscape);
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onBackPressed();
        // Finishing shows that onBackPressed also reaches Activity's own handling.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(List.of("init", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onNewIntent",
                "onConfigurationChanged", "onActivityResult", "onRequestPermissionResult", "onBackPressed", "onPause",
                "onStop", "onDestroy"), sdkCalls());
    }
}
