/*
 * Bridges a Unity game to SuperSYSDK: methods called from the game side start login, logout, exit
 * and payment through the SDK singleton, and results come back to the game through
 * UnityPlayer.UnitySendMessage to the SingleMono object, or as toasts. One UserExtraData,
 * roleData, is the shared state: login callbacks, PostEvent cases, getGameRolecallback and
 * SendLevelUpEvent fill it, submitExtraData sends it with a data type code, and Pay reads its role
 * fields. initSDK, run from onCreate, registers the listener that delivers every SDK result.
 * setSubmitRoleType only records a pending type, and the next getGameRolecallback performs the
 * submission. The lifecycle overrides from onActivityResult on pass each event to the SDK before
 * the superclass.
 */
package com.cydator.sdk.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.mobilefish.hdxx.MainActivity;
import com.cydator.sdk.PayParams;
import com.cydator.sdk.SuperSYExitListener;
import com.cydator.sdk.SuperSYInitListener;
import com.cydator.sdk.SuperSYSDK;
import com.cydator.sdk.UserExtraData;
import com.cydator.sdk.log.Log;
import com.unity3d.player.UnityPlayer;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONObject;

public class BTMainActivity extends MainActivity {
    /**
     * Single role record reused for every submission, so fields set by one event stay in place for
     * later ones unless overwritten; Pay copies coin count, role ID, level, name, server name and
     * VIP from it.
     */
    private UserExtraData roleData = new UserExtraData();
    /**
     * Pending submission type written by setSubmitRoleType and consumed by getGameRolecallback,
     * which clears it back to empty; empty means no submission is pending.
     */
    private String roleStateString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait orientation is requested after the superclass has set up the activity.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Log.e("SuperSYSDK", "1111111111111111111");
        // Runs the Application object's onCreate from the activity, before the SDK listener is
        // registered below.
        this.getApplication().onCreate();
        // The listener registered here is the only route by which login, payment, logout and init
        // results reach this class, so the SDK calls below depend on it being in place.
        initSDK();
    }

    @Override
    public void Init() {

    }

    /**
     * The message argument is not read; the login outcome arrives later through onLoginResult in
     * the listener from initSDK.
     */
    public void Login(String message) {
        SuperSYSDK.getInstance().login(this);
    }

    @Override
    public void Logout() {
        // Any logout notice from the SDK comes back through the listener's onLogout, which tells
        // Unity with OnSDKLoginOut.
        SuperSYSDK.getInstance().logout();
    }

    @Override
    public void Exit() {
        // The dialog is built only when the SDK calls onGameExit; setCancelable(true) lets Back or
        // an outside tap dismiss it, with the same effect as the positive button.
        SuperSYSDK.getInstance().exitSDK(new SuperSYExitListener() {
            @Override
            public void onGameExit() {
                AlertDialog.Builder builder = new AlertDialog.Builder(BTMainActivity.this);
                builder.setTitle("退出确认");
                builder.setMessage("主公，现在还早，要不要再玩一会？");

                builder.setCancelable(true);
                builder.setPositiveButton("好吧",
                        new DialogInterface.OnClickListener() {
                            // The positive button has an empty handler, so pressing it only closes
                            // the dialog and the game keeps running.
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        });
                builder.setNeutralButton("一会再玩",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // finish closes the activity and System.exit(0) then ends the
                                // whole process, so nothing scheduled after this runs.
                                BTMainActivity.this.finish();
                                System.exit(0);
                            }
                        });
                builder.show();
            }
        });
    }

    /**
     * Builds a PayParams from the arguments plus the current roleData and hands it to the SDK; the
     * payment result arrives asynchronously in onPayResult.
     */
    public void Pay(String PlayerID, String Product_Desc, String ProductID, String Product_Name, String Area_ID, String ProductID_Final, String Price) {
        PayParams params = new PayParams();
        int scale = 2;//设置位数
        RoundingMode roundingMode = RoundingMode.HALF_UP;//表示四舍五入，可以选择其他舍值方式，例如去尾，等等.
        // Price is parsed as a float, so a non-numeric string throws NumberFormatException and
        // null throws NullPointerException, and either one leaves Pay before the SDK is called.
        BigDecimal bd = new BigDecimal(Float.parseFloat(Price));
        // Rounds to two decimals, half up: "6" becomes 6.00, and "6.456", held as the float
        // 6.4559998..., becomes 6.46.
        bd = bd.setScale(scale, roundingMode);

        // One timestamp feeds both the order ID and the extension string, so the two stay
        // consistent for the same order.
        long millis = System.currentTimeMillis();

        // Fields are joined with no separator. For example, millis 123, Area_ID "5", ProductID "p1"
        // and PlayerID "9" give "1235p1739".
        params.setOrderID(millis+Area_ID+ProductID+"73"+PlayerID);//此订单号为商户自己的生成规则

        // Each order is for a single item, with the price covering that one unit.
        params.setBuyNum(1);
        // Coin count is whatever roleData holds: 0 after onLoginRole, or vcBalance after
        // getGameRolecallback. The level below goes through Integer.parseInt, so roleData must
        // hold a decimal level string such as "0" or "12" or Pay throws before reaching the SDK.
        params.setCoinNum(roleData.getMoneyNum());
        //充值游戏道具的现实货币价格（单位：元。比如：6.00）
        params.setPrice(bd.floatValue());

        // ProductID_Final is what the SDK receives as the product, while ProductID is only used
        // inside the order ID and the extension. The extension keeps the order ID's fields
        // separated by pipes, e.g. millis 123, Area_ID "5", ProductID "p1" and PlayerID "9" give
        // "123|5|p1|73|9", so they can be split apart again.
        params.setProductId(ProductID_Final);
        //游戏道具的name
        params.setProductName(Product_Name);
        //游戏道具的描述信息
        params.setProductDesc(Product_Desc);
        //角色id
        params.setRoleId(roleData.getRoleID());
        //角色等级
        params.setRoleLevel(Integer.parseInt(roleData.getRoleLevel()));
        //角色名称
        params.setRoleName(roleData.getRoleName());
        //所在区服id
        params.setServerId(Area_ID);
        //所在区服name
        params.setServerName(roleData.getServerName());
        //vip等级
        params.setVip(roleData.getVip());
        //商户可能在业务内要保存的任何关于本次业务的额外信息
        params.setExtension(millis+"|"+Area_ID+"|"+ProductID+"|"+"73"+"|"+PlayerID);

        // Hands the filled params to the SDK together with this activity; any outcome is reported
        // through onPayResult.
        SuperSYSDK.getInstance().pay(this, params);
    }

    @Override
    public void PostEvent(String eventName, String jsonParam) {
        // Every event is logged with its raw JSON before dispatch.
        Log.i("SuperSYSDK", "eventName:"+eventName+" paramJson:"+jsonParam);
        if (!eventName.equals("Post")) {
            if (eventName.equals("FirstPost")) {
            }
        }

        // Dispatch by event name: a name without a case does nothing. Each case parses jsonParam
        // itself, and a parse error or missing key is caught inside that case.
        switch (eventName) {
            // Overwrites name, zone, ID and server name from the JSON and resets every other role
            // field to a placeholder. Keys are read in order, so if serverName is missing, name,
            // zone and ID are already changed and the others reset, but nothing is submitted.
            case "onLoginRole":
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    roleData.setRoleName(jsonObject.getString("playerName")); //用户角色名称
                    roleData.setServerID(jsonObject.getInt("playerZone")); //用户所在服务器id
                    roleData.setRoleID(jsonObject.getString("playerID")); //用户角色id

                    roleData.setMoneyNum(0);//用户游戏币总量
                    roleData.setPartyID("0"); //用户所在帮派id
                    roleData.setPartyMasterID("0"); //当前帮派的帮主id
                    roleData.setPartyMasterName("无"); //帮派主名称
                    roleData.setPartyName("无"); //帮派名称
                    roleData.setPower("0");//用户战力
                    roleData.setProfessionID("0");//职业ID
                    roleData.setProfessionName("无");//职业名称
                    roleData.setRoleCreateTime(0); //用户角色创建时间
                    roleData.setRoleGender(0);//用户角色性别
                    roleData.setRoleLevel("0");//用户角色等级
                    roleData.setRoleLevelUpTime(0);//用户角色等级变化时间
                    roleData.setServerName(jsonObject.getString("serverName")); //用户所在服务器名称
                    roleData.setVip("0");//vip等级
                    // Data type 3 is the same code used for RoleEnterServer and for successful
                    // logins.
                    roleData.setDataType(3);
                    SuperSYSDK.getInstance().submitExtraData(roleData);
                } catch (Exception e) {

                }
                break;
            // Updates only name, ID, level, zone and server name, keeping other fields, and
            // submits with type 4, the code RoleLevelUp also uses. playerLevel is stored as given,
            // and Pay later parses it as an integer.
            case "onCreateLevelRole":
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    roleData.setRoleName(jsonObject.getString("playerName")); //用户角色名称
                    roleData.setRoleID(jsonObject.getString("playerID")); //用户角色id
                    roleData.setRoleLevel(jsonObject.getString("playerLevel"));//用户角色等级
                    roleData.setServerID(jsonObject.getInt("playerZone")); //用户所在服务器id
                    roleData.setDataType(4);
                    roleData.setServerName(jsonObject.getString("serverName")); //用户所在服务器名称
                    SuperSYSDK.getInstance().submitExtraData(roleData);
                } catch (Exception e) {

                }
                break;
            // The JSON is parsed but none of its fields are read, so this submits whatever
            // roleData already holds with type 2; only a malformed jsonParam stops the submission.
            case "onCreateRole":
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    roleData.setDataType(2);

                    SuperSYSDK.getInstance().submitExtraData(roleData);
                } catch (Exception e) {

                }
                break;
            case "levelAchieve":
                break;
            case "userFeedback":
                break;
            case "levelAchieveTime":
                String achTime = "";
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    achTime = jsonObject.getString("achieveTime");
                } catch (Exception e) {

                }
                if (!TextUtils.isEmpty(achTime)) {

                }
                break;
            case "tutorialEnd":
                String endLevel = "";
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    endLevel = jsonObject.getString("tutorialEndLevel");
                } catch (Exception e) {

                }
                if (!TextUtils.isEmpty(endLevel)) {
                }
                break;
            // Same path as the public switchUser method: both go through Logout.
            case "switchUser":
                Logout();
                break;
            case "trackVip":
                String vipLevel = "";
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    vipLevel = jsonObject.getString("vip");
                } catch (Exception e) {

                }
                if (!TextUtils.isEmpty(vipLevel)) {
                }
                break;
            // Calls the SDK logout directly, the same call that Logout makes.
            case "onLogout":
                SuperSYSDK.getInstance().logout();
                break;

            case "onPaySuccess":
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Each of the four fields must be present and non-empty; one missing key ends the try
            // early, its variable stays "", and the emptiness check leaves the case.
            case "onReward":
                String rewardType = "";
                String reward = "";
                String virtualType = "";
                String remainingCount = "";
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    rewardType = jsonObject.getString("rewardType");
                    reward = jsonObject.getString("reward");
                    virtualType = jsonObject.getString("virtualType");
                    remainingCount = jsonObject.getString("remainingCount");
                } catch (Exception e) {

                }
                if (TextUtils.isEmpty(rewardType) ||
                        TextUtils.isEmpty(reward) ||
                        TextUtils.isEmpty(virtualType) ||
                        TextUtils.isEmpty(remainingCount)) {
                    break;
                }

                if (virtualType.equals("Diamond")) {
                }
                break;

            // Same all-or-nothing field check as onReward, with the four consume fields.
            case "onConsume":
                String consumeItem = "";
                String consumeNum = "";
                String consumeReason = "";
                String consumeRemaining = "";
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    consumeItem = jsonObject.getString("itemName");
                    consumeNum = jsonObject.getString("itemNum");
                    consumeReason = jsonObject.getString("reason");
                    consumeRemaining = jsonObject.getString("remainingCount");
                } catch (Exception e) {

                }
                if (TextUtils.isEmpty(consumeItem) ||
                        TextUtils.isEmpty(consumeNum) ||
                        TextUtils.isEmpty(consumeReason) ||
                        TextUtils.isEmpty(consumeRemaining)) {
                    break;
                }
                break;

            // Needs item name, item count and diamond count; any missing one leaves the case
            // through the emptiness check.
            case "onVirtualConsume":
                String consumeVirtualItem = "";
                String consumeVirtualNum = "";
                String consumeDiamondNum = "";
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    consumeVirtualItem = jsonObject.getString("itemName");
                    consumeVirtualNum = jsonObject.getString("itemNum");
                    consumeDiamondNum = jsonObject.getString("diamondNum");

                } catch (Exception e) {

                }
                if (TextUtils.isEmpty(consumeVirtualItem) ||
                        TextUtils.isEmpty(consumeVirtualNum) ||
                        TextUtils.isEmpty(consumeDiamondNum)) {
                    break;
                }
                break;

            case "onMessage":
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    String msg = jsonObject.getString("content");
                } catch (Exception e) {

                }
                break;

            case "onBeginBattle":
                String enterbattleID = "";
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    enterbattleID = jsonObject.getString("battleID");
                } catch (Exception e) {

                }
                if (TextUtils.isEmpty(enterbattleID) ) {
                }
                break;

            case "onWinBattle":
                String winbattleID = "";
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    winbattleID = jsonObject.getString("battleID");
                } catch (Exception e) {

                }
                if (TextUtils.isEmpty(winbattleID) ) {
                }
                break;

            // Both battle ID and lose reason are required for the case to get past the check.
            case "onLoseBattle":
                String losebattleID = "";
                String reason = "";
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    losebattleID = jsonObject.getString("battleID");
                    reason = jsonObject.getString("loseReason");
                } catch (Exception e) {

                }
                if (TextUtils.isEmpty(losebattleID) ||
                        TextUtils.isEmpty(reason)) {
                    break;
                }
                break;

            case "onGameStart":

                break;

            case "onGameEnd":

                break;

            case "showUCenter":
                break;

            case "shareToFacebook":
                break;

            // Replies to Unity's SingleMono.OnUserCenterResult with "0" on every call, as the
            // value is never changed.
            case "getUserCenter":
                int userCenter = 0;
                UnityPlayer.UnitySendMessage("SingleMono", "OnUserCenterResult", Integer.toString(userCenter));
                break;

        }
    }

    /**
     * Every label falls through to default, so any non-null string is stored, not only the four
     * listed. getGameRolecallback submits for the four known values and just clears anything else;
     * a null roleType throws NullPointerException at the switch.
     */
    public void setSubmitRoleType(String roleType) {
        switch (roleType) {
            case "CreateRole":
            case "RoleLevelUp":
            case "RoleEnterServer":
            case "RoleExitServer":
            default:
                roleStateString = roleType;
                break;
        }

    }

    /**
     * Merges the game's role snapshot into roleData and, when setSubmitRoleType left a type
     * pending, submits it. ID, name, creation time and server name change only when given as
     * positive or non-empty, keeping earlier values otherwise; the remaining fields are
     * overwritten on every call.
     */
    public void getGameRolecallback(int roleId, String roleName, int roleCreateTime, String sex, int zoneId, String
            zoneName, int roleLevel, long roleCapacity, long vcBalance, int vipLevel, int power, int guildlevel,long guildLeaderID, long guildID , String guildName, long partyroleid ,String partyroleName ,String friendlist ,long professionID  ,String profession ,int gameCurrency, int roleLevelUpTime)
    {
        // A null roleName returns before any field changes, and the pending type stays set for the
        // next call.
        if(roleName == null) return;
        // An empty or null guild name is stored as the placeholder "无", matching the placeholder
        // onLoginRole uses.
        if(guildName == null || guildName.equals("")) guildName = "无";
        if (roleId > 0) {
            roleData.setRoleID(Integer.toString(roleId)); //用户角色id
        }

        if (roleName != null && !roleName.equals("")) {
            roleData.setRoleName(roleName); //用户角色名称
        }

        if (roleCreateTime > 0) {
            roleData.setRoleCreateTime(roleCreateTime); //用户角色创建时间
        }

        if (zoneName != null && !zoneName.equals("")) {
            roleData.setServerName(zoneName); //用户所在服务器名称
        }

        roleData.setPartyName(guildName); //帮派名称
        roleData.setPartyID(Long.toString(guildID));
        roleData.setProfessionName(profession);
        roleData.setProfessionID(Long.toString(professionID));
        roleData.setServerID(zoneId); //用户所在服务器id
        roleData.setRoleLevel(Integer.toString(roleLevel)); //用户角色等级
        roleData.setVip(Integer.toString(vipLevel));//vip等级
        // The long balance becomes an int through its string form, so a balance outside int range,
        // e.g. 3000000000, throws NumberFormatException and the method stops before submitting.
        roleData.setMoneyNum(Integer.parseInt(Long.toString(vcBalance)));//用户游戏币总量
        // sex must be a decimal integer string such as "1"; anything else throws, and the pending
        // type remains for the next call.
        roleData.setRoleGender(Integer.parseInt(sex));//用户角色性别
        roleData.setPower(Integer.toString(power));
        roleData.setRoleLevelUpTime(roleLevelUpTime);//用户角色等级变化时间

        // Maps the pending type to a data type code: CreateRole 2, RoleLevelUp 4, RoleEnterServer
        // 3, RoleExitServer 5. The type is cleared afterwards, so each setSubmitRoleType call
        // leads to at most one submission.
        if(!roleStateString.equals("")){
            Log.e("SuperSYSDK", roleStateString);
            switch (roleStateString) {

                case "CreateRole":
                    roleData.setDataType(2);
                    SuperSYSDK.getInstance().submitExtraData(roleData);
                    break;
                case "RoleLevelUp":
                    roleData.setDataType(4);
                    SuperSYSDK.getInstance().submitExtraData(roleData);
                    break;
                case "RoleEnterServer":
                    roleData.setDataType(3);
                    SuperSYSDK.getInstance().submitExtraData(roleData);
                    break;
                case "RoleExitServer":
                    roleData.setDataType(5);
                    SuperSYSDK.getInstance().submitExtraData(roleData);
                    break;

                default:
                    break;
            }
            roleStateString = "";
        }
    }

    /**
     * Only updates the stored level; nothing is submitted until the next submitExtraData call or
     * Pay reads it.
     */
    public void SendLevelUpEvent (int playerLevel) {
        roleData.setRoleLevel(Integer.toString(playerLevel));//用户角色等级
    }

    /**
     * Registers one listener with the SDK for all asynchronous results; each callback either
     * updates roleData and submits it, notifies Unity, or shows a toast.
     */
    public void initSDK() {
        SuperSYSDK.getInstance().init(this, new SuperSYInitListener() {

            @Override
            public void onSwitchAccount(final String userId, String token) {

                roleData.setRoleID(userId); //用户角色id
                roleData.setDataType(3);
                SuperSYSDK.getInstance().submitExtraData(roleData);

                try {
                    // The Unity call is wrapped so that a failure there is only printed and does
                    // not escape into the SDK's callback.
                    UnityPlayer.UnitySendMessage("SingleMono", "OnSDKLoginCallBack", userId + "|" + token);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPayResult(int code, String msg) {
                Log.e("SuperSYSDK", "pay result. code:"+code+";msg:"+msg);

                // Codes 10, 11, 33 and 34 get a toast and a log line; any other code is only
                // logged above.
                switch (code){
                    case 10:
                        Toast.makeText(BTMainActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                        Log.e("SuperSYSDK", "支付成功");
                        break;
                    case 11:
                        Toast.makeText(BTMainActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                        Log.e("SuperSYSDK", "支付失败");
                        break;
                    case 33:
                        Toast.makeText(BTMainActivity.this, "支付取消", Toast.LENGTH_LONG).show();
                        Log.e("SuperSYSDK", "支付取消");
                        break;
                    case 34:
                        Toast.makeText(BTMainActivity.this, "未知错误", Toast.LENGTH_LONG).show();
                        Log.e("SuperSYSDK", "未知错误");
                        break;
                }
            }

            @Override
            public void onInitResult(int code, String msg) {
                // Init results are only logged; nothing is sent to Unity, so the game side gets no
                // signal about init success or failure.
                switch (code) {
                    case 1:
                        Log.d("SuperSYSDK", "初始化成功");
                        break;

                    case 2:
                        Log.d("SuperSYSDK", "初始化失败");
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onLogout() {

                // Sends an empty payload; the method name alone tells Unity a logout took place.
                UnityPlayer.UnitySendMessage ("SingleMono", "OnSDKLoginOut", "");
            }

            @Override
            public void onLoginResult(int code, String userId, String token) {
                // Code 4 stores userId as the role ID, submits with type 3 and sends Unity
                // "userId|token", e.g. "u1|abc"; code 5 shows a failure toast, and other codes are
                // ignored.
                switch (code) {
                    case 4:
                        roleData.setRoleID(userId); //用户角色id
                        roleData.setDataType(3);
                        SuperSYSDK.getInstance().submitExtraData(roleData);

                        try {
                            UnityPlayer.UnitySendMessage("SingleMono", "OnSDKLoginCallBack", userId + "|" + token);
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        break;

                    case 5:
                        Toast.makeText(BTMainActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reads the TDAD_CHANNEL meta-data from the manifest and swaps the unreplaced placeholder for
     * a fixed default. Only NameNotFoundException is caught, which leaves the result "".
     */
    private String getTDADChannel() {
        String tdadChannelString = "";
        try {
            PackageManager pm = this.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(this.getPackageName(),  PackageManager.GET_META_DATA);
            tdadChannelString = appInfo.metaData.getString("TDAD_CHANNEL");
            if (tdadChannelString.equalsIgnoreCase("%TDAD_CHANNEL%")) {
                tdadChannelString = "gamegsolch023";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return tdadChannelString;
    }

    /**
     * Same lookup as getTDADChannel, for the TD_CHANNEL key with the same default.
     */
    private String getTDChannel() {
        String tdChannelString = "";
        try {
            PackageManager pm = this.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(this.getPackageName(),  PackageManager.GET_META_DATA);
            tdChannelString = appInfo.metaData.getString("TD_CHANNEL");
            if (tdChannelString.equalsIgnoreCase("%TD_CHANNEL%")) {
                tdChannelString = "gamegsolch023";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return tdChannelString;
    }

    /**
     * Same meta-data pattern with its own fallback constant, but the value is sent to Unity's
     * OnIpChannelResult rather than returned; it is "" when the package lookup fails.
     */
    public void GetIpChannel() {
        String value = "";
        try {
            PackageManager pm = this.getPackageManager();
            ApplicationInfo ap = pm.getApplicationInfo(this.getPackageName(),  PackageManager.GET_META_DATA);
            value = ap.metaData.getString("MOBILEFISH_CHANNEL");
            if (value.equalsIgnoreCase("%MOBILEFISH_CHANNEL%")) {
                value = "9A-20-29-E6-B8-A1-AE-78-44-61-89-F4-CE-62-4B-20-C1-F9-2A-4B-C0-1F-2D-C4-E2-C4-B4-04-70-03-9A-7D";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        UnityPlayer.UnitySendMessage ("SingleMono", "OnIpChannelResult", value);
    }

    /**
     * Bundle.getInt yields 0 when the key is absent or holds a string, so an unreplaced
     * placeholder string reads as 0, is then matched as a string and turned into 73. Numeric
     * meta-data such as 12 is sent as "12".
     */
    public void GetPlatformId() {

        int intplatform = 0;
        try {
            PackageManager pm = this.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(this.getPackageName(),  PackageManager.GET_META_DATA);
            intplatform = appInfo.metaData.getInt("MOBILEFISH_PLATFORM");
            if (intplatform == 0) {
                if(appInfo.metaData.getString("MOBILEFISH_PLATFORM").equalsIgnoreCase("%MOBILEFISH_PLATFORM%"))
                    intplatform = 73;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        UnityPlayer.UnitySendMessage("SingleMono", "OnPlatformIdResult", Integer.toString(intplatform));

    }

    /**
     * Shows the same login reminder as showTips without checking login state.
     */
    public void showUCenter() {
        Toast.makeText(this, "Please execute this operation after logging in", Toast.LENGTH_SHORT).show();
    }

    public void userFeedback()
    {
    }

    /**
     * Same path as the switchUser event in PostEvent.
     */
    public void switchUser()
    {
        Logout();
    }

    /**
     * Returns "" on every call.
     */
    public String getChannelID()
    {
        return "";
    }

    private void showTips() {
        Toast.makeText(this, "Please execute this operation after logging in", Toast.LENGTH_SHORT).show();
    }

    /**
     * Each lifecycle override from here on calls the SDK's matching hook first and the superclass
     * second, so the SDK handles the event before the activity's own handling runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SuperSYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The SDK sees Back before the superclass, which may finish the activity.
        SuperSYSDK.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        SuperSYSDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onPause() {
        SuperSYSDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        SuperSYSDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        SuperSYSDK.getInstance().onNewIntent(newIntent);
        super.onNewIntent(newIntent);
    }

    @Override
    public void onStop() {
        SuperSYSDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The SDK's cleanup runs before the superclass destroys the activity.
        SuperSYSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        SuperSYSDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SuperSYSDK.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The SDK method is named onRequestPermissionResult, singular, unlike the Android callback
        // it is forwarded from.
        SuperSYSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
