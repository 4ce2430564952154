// Stand-in for the SuperSYSDK channel SDK: the role data that the game reports.
package com.cydator.sdk;

public class UserExtraData {
    private int dataType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private int serverID;
    private String serverName;
    private int moneyNum;
    private String vip;
    private String partyID;
    private String partyName;
    private String partyMasterID;
    private String partyMasterName;
    private String power;
    private String professionID;
    private String professionName;
    private int roleCreateTime;
    private int roleGender;
    private int roleLevelUpTime;

    public void setDataType(int dataType) { this.dataType = dataType; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleID() { return roleID; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleName() { return roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleLevel() { return roleLevel; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getServerName() { return serverName; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public int getMoneyNum() { return moneyNum; }
    public void setVip(String vip) { this.vip = vip; }
    public String getVip() { return vip; }
    public void setPartyID(String partyID) { this.partyID = partyID; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setPartyMasterID(String partyMasterID) { this.partyMasterID = partyMasterID; }
    public void setPartyMasterName(String partyMasterName) { this.partyMasterName = partyMasterName; }
    public void setPower(String power) { this.power = power; }
    public void setProfessionID(String professionID) { this.professionID = professionID; }
    public void setProfessionName(String professionName) { this.professionName = professionName; }
    public void setRoleCreateTime(int roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setRoleGender(int roleGender) { this.roleGender = roleGender; }
    public void setRoleLevelUpTime(int roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }

    @Override
    public String toString() {
        return "type=" + dataType + " roleID=" + roleID + " roleName=" + roleName
                + " roleLevel=" + roleLevel + " serverID=" + serverID + " serverName=" + serverName
                + " moneyNum=" + moneyNum + " vip=" + vip + " partyID=" + partyID
                + " partyName=" + partyName + " partyMasterID=" + partyMasterID
                + " partyMasterName=" + partyMasterName + " power=" + power
                + " professionID=" + professionID + " professionName=" + professionName
                + " roleCreateTime=" + roleCreateTime + " roleGender=" + roleGender
                + " roleLevelUpTime=" + roleLevelUpTime;
    }
}
