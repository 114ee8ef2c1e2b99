/*
 * Models a license as a Jackson-mapped bean. It holds a top-level number, customer and deploy
 * type, a nested LicenseValidation with validity dates, counts, type and allowed server IPs, and a
 * list of ApplicationLicense entries. The constructors map null strings to empty strings,
 * unrecognized type names to fallback enum values and absent nested objects to defaults. The
 * explicit property orders fix the JSON field order, which matters because SmartLicenseSigner
 * signs the serialized JSON text. expired, containsIp and containsApp answer the runtime checks by
 * delegating to the nested objects.
 */
package com.galvetia.bizmob.support.license.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.galvetia.bizmob.common.util.DateUtil;
import com.galvetia.bizmob.common.util.StringUtil;
import com.galvetia.bizmob.support.license.SmartLicense;

import java.io.IOException;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * app_license is not listed, so Jackson writes it after these four; since the signer signs this
 * serialized text, reordering the list invalidates every existing sign file.
 */
@JsonPropertyOrder({"license_no", "customer_no", "deploy_type", "validation"})
public class License
{
     // Only a case-insensitive "REAL" gives REAL; every other name, including null, becomes TEST
     // through getDeployTypeByName.
     public enum DEPLOY {
          REAL, TEST
     };

     private static Logger logger = LoggerFactory.getLogger(License.class);
   
     // 라이센스 번호
     private String licenseNo;
   
     // 고객 번호
     private String customerNo;
     
     // 바이모바일 에디션
     private DEPLOY deployType;
     
     // 라이센스 유효 정보
     private LicenseValidation validation;
   
     // Serialized as app_license; the constructors never leave it null, so add and containsApp can
     // iterate it directly.
     private ArrayList<ApplicationLicense> applications;
   
     // Fixes field order inside validation, which is part of the signed text just like the outer
     // order.
     @JsonPropertyOrder({"from_license", "to_license",
          "license_type", "company_count", "admin_count", 
          "user_count", "device_count", "server_ips"})
     public static class LicenseValidation
     {
          // UNKNOWN is also the result for any null or unrecognized name passed to getTypeByName.
          public enum TYPE {
               // 사용자, 보유 단말 수 제한 없음
               UNLIMIT, 
               // 사용자 수
               USER, 
               // 보유 단말 수
               DEVICE,
               // 오류
               UNKNOWN
          };
          
          // 유효기간 시작 일자
          private String fromLicense;
          // 유효기간 종료 일자
          private String toLicense;
          // 라이센스 타입
          private TYPE licenseType;
          
          // 등록 가능한 회사 수
          private int companyCount;
          // 회사 당 등록 가능한 관리자 수
          private int adminCount;
          // 라이센스 타입이 DEVICE 경우, 등록 가능한 '보유 단말 수'
          // 라이센스 타입이 USER 경우, 등록 가능한 '사용자 수'
          private int deviceCount;
          private int userCount;
          
          // 식별자(IP)가 일치할 경우 (식별자 = {IP})   ex> 0011.4786.0910 (or) 203.0.113.58
          ArrayList<String> serverIps;
        
          // Creator Jackson uses for the validation object; count keys missing from the JSON
          // arrive as 0 and a missing server_ips as null.
          @JsonCreator
          public LicenseValidation(
               @JsonProperty("from_license") String fromLicense,
               @JsonProperty("to_license") String toLicense,
               @JsonProperty("company_count") int companyCount,
               @JsonProperty("admin_count") int adminCount,
               @JsonProperty("server_ips") String[] serverIps,
               @JsonProperty("license_type") String licenseType,
               @JsonProperty("user_count") int userCount,
               @JsonProperty("device_count") int deviceCount) {
               this.fromLicense = StringUtil.defaultString(fromLicense, "");
               this.toLicense = StringUtil.defaultString(toLicense, "");
               this.companyCount = companyCount;
               this.adminCount = adminCount;
               // For example "device" becomes DEVICE and "seat" becomes UNKNOWN.
               this.licenseType = getTypeByName(licenseType);
               this.userCount = userCount;
               this.deviceCount = deviceCount;
               
               // The array is copied into a new list, so later writes to the caller's array are
               // not seen; null or empty gives an empty list, keeping serverIps non-null.
               if (serverIps != null && serverIps.length > 0) {
                    this.serverIps = new ArrayList<String>(serverIps.length);
                    for (String IP : serverIps) {
                         this.serverIps.add(IP);
                    }
               } else {
                    this.serverIps = new ArrayList<String>(0);
               }
          }
          
          // Passes UNKNOWN's name, which getTypeByName maps back to UNKNOWN; dates end up empty
          // and counts zero.
          public LicenseValidation() {
               this("", "", 0, 0, null, TYPE.UNKNOWN.name(), 0, 0);
          }
          
          @JsonProperty("from_license")
          public String getFromLicense() {
               return fromLicense;
          }
        
          public void setFromLicense(String fromLicense) {
               this.fromLicense = StringUtil.defaultString(fromLicense, "");
          }
        
          @JsonProperty("to_license")
          public String getToLicense() {
               return toLicense;
          }
        
          public void setToLicense(String toLicense) {
               this.toLicense = StringUtil.defaultString(toLicense, "");
          }
        
          @JsonProperty("company_count")
          public int getCompanyCount() {
               return companyCount;
          }
        
          public void setCompanyCount(int companyCount) {
               this.companyCount = companyCount;
          }
        
          @JsonProperty("admin_count")
          public int getAdminCount() {
               return adminCount;
          }
        
          public void setAdminCount(int adminCount) {
               this.adminCount = adminCount;
          }
        
          @JsonProperty("server_ips")
          public ArrayList<String> getServerIps() {
               return serverIps;
          }
        
          // Stores the caller's list itself, unlike the constructor's copy, so later changes to
          // that list show up here and in the signed JSON.
          public void setServerIps(ArrayList<String> serverIps) {
               this.serverIps = serverIps;
          }
          
          public boolean expired()
          {
               // Only the dates are checked; type, counts and IPs play no part in whether this
               // reports expired.
               String today = DateUtil.getCurrentDate();
               return DateUtil.isInvalidDateTime(today, fromLicense, toLicense);
          }
          
          public boolean containsIp(String serverIp)
          {
               boolean value = false;
               for (String ip: serverIps) {
                    if ("127.0.0.1".equals(ip)) {
                         value = true;
                         break;
                    }
                    else if (ip.equalsIgnoreCase(serverIp)) {
                         value = true;
                         break;
                    }
               }
               
               return value;
          }
          
          @JsonProperty("license_type")
		public TYPE getLicenseType() {
               return licenseType;
          }
        
          // Takes a name while the getter returns the enum; Jackson writes the enum's name, so the
          // value round-trips through getTypeByName.
          public void setLicenseType(String licenseType) {
               this.licenseType = getTypeByName(licenseType);
          }
          
          @JsonProperty("user_count")
          public int getUserCount() {
               return userCount;
          }

          public void setUserCount(int userCount) {
               this.userCount = userCount;
          }

          @JsonProperty("device_count")
          public int getDeviceCount() {
               return deviceCount;
          }

          public void setDeviceCount(int deviceCount) {
               this.deviceCount = deviceCount;
          }

          private TYPE getTypeByName(String str)
          {
               // A null str fails every equalsIgnoreCase and falls through to UNKNOWN.
               if (TYPE.UNLIMIT.name().equalsIgnoreCase(str)) {
                    return TYPE.UNLIMIT;
               }
               else if (TYPE.DEVICE.name().equalsIgnoreCase(str)) {
                    return TYPE.DEVICE;
               }
               else if (TYPE.USER.name().equalsIgnoreCase(str)) {
                    return TYPE.USER;
               }
               else {
                    return TYPE.UNKNOWN;
               }
          }
     }
   
     // An app entry identified by appKey; containsApp needs an exact, case-sensitive match, so
     // "App1" does not match "app1".
     public static class ApplicationLicense {
          private String appKey;
          private String appName;
          
          @JsonCreator
          public ApplicationLicense(
               @JsonProperty("app_key") String appKey,
               @JsonProperty("app_name") String appName) {
               this.appKey = StringUtil.defaultString(appKey, "");
               this.appName = StringUtil.defaultString(appName, "");
          }

          @JsonProperty("app_key")
          public String getAppKey() {
               return appKey;
          }

          /**
           * Unlike the constructor, this setter stores null as given.
           */
          public void setAppKey(String appKey) {
               this.appKey = appKey;
          }

          @JsonProperty("app_name")
          public String getAppName() {
               return appName;
          }

          public void setAppName(String appName) {
               this.appName = appName;
          }
          
          public boolean containsApp(String appKey)
          {
               return this.appKey.equals(appKey);
          }
     }
   
     // Defaults are empty strings, TEST deploy type since "" is not REAL, zero counts, UNKNOWN
     // type, no server IPs and an empty app list.
     public License() {
          this("", "", "", "", "", 0, 0, null,
               LicenseValidation.TYPE.UNKNOWN.name(),
               0, 0);
     }
   
     // Creator Jackson uses when reading a license; a missing validation object becomes a default
     // one and a missing app_license an empty list, so later calls need no null checks.
     @JsonCreator
     public License(
          @JsonProperty("license_no") String licenseNo,
          @JsonProperty("customer_no") String customerNo,
          @JsonProperty("deploy_type") String deployType,
          @JsonProperty("validation") LicenseValidation validate,
          @JsonProperty("app_license") ArrayList<ApplicationLicense> apps) {
          
          this.licenseNo = StringUtil.defaultString(licenseNo, "");
          this.customerNo = StringUtil.defaultString(customerNo, "");
          this.deployType = getDeployTypeByName(deployType);
          this.validation = (validate == null? new LicenseValidation(): validate);
          this.applications = (apps == null? new ArrayList<ApplicationLicense>(0): apps);
     }
   
     // Builds the nested validation from flat values; apps are passed as null, so the list starts
     // empty.
     public License(
          String licenseNo,
          String customerNo,
          String deployType,
          String fromLicense,
          String toLicense,
          int companyCount,
          int adminCount,
          String[] serverIps,
          String licenseType,
          int userCount, 
          int deviceCount) {
          this(
               licenseNo,
               customerNo,
               deployType,
               new LicenseValidation(fromLicense, toLicense, companyCount, adminCount, serverIps, licenseType, userCount, deviceCount),
               null
               );
     }
   
     /**
      * @param licenseNo
      * @param customerNo
      * @param deployType
      * @param fromLicense
      * @param toLicense
      * @param companyCount
      * @param adminCount
      * @param serverIps
      * @param licenseType
      * @param userCount
      * @param deviceCount
      * @param apps
      */
     public License(
          String licenseNo,
          String customerNo,
          String deployType,
          String fromLicense,
          String toLicense,
          int companyCount,
          int adminCount,
          String[] serverIps,
          String licenseType,
          int userCount, 
          int deviceCount, 
          ApplicationLicense[] apps) {
          this(
               licenseNo,
               customerNo,
               deployType,
               new LicenseValidation(fromLicense, toLicense, companyCount, adminCount, serverIps, licenseType, userCount, deviceCount),
               null
               );
          
          // Replaces the empty list set by the delegated constructor; a null or empty array keeps
          // that empty list.
          if (apps != null && apps.length > 0) {
               ArrayList<ApplicationLicense> list = new ArrayList<ApplicationLicense>(apps.length);
               for (ApplicationLicense app : apps) {
                    list.add(app);
               }
               
               this.setApplications(list);
          }
     }

     @JsonProperty("license_no")
     public String getLicenseNo() {
          return licenseNo;
     }
   
     public void setLicenseNo(String licenseNo) {
          this.licenseNo = StringUtil.defaultString(licenseNo, "");
     }
   
     @JsonProperty("customer_no")
     public String getCustomerNo() {
          return customerNo;
     }
   
     public void setCustomerNo(String customerNo) {
          this.customerNo = StringUtil.defaultString(customerNo, "");
     }
   
     @JsonProperty("deploy_type")
     public DEPLOY getDeployType() {
          return deployType;
     }
   
     public void setDeployType(String deployType) {
          this.deployType = getDeployTypeByName(deployType);
     }
   
     @JsonProperty("validation")
     public LicenseValidation getValidate() {
          return validation;
     }
   
     // No default is applied here, unlike the constructor, so expired and containsIp rely on
     // callers passing a non-null value.
     public void setValidate(LicenseValidation validate) {
          this.validation = validate;
     }

     @JsonProperty("app_license")
     public ArrayList<ApplicationLicense> getApplications() {
          return applications;
     }

     public void setApplications(ArrayList<ApplicationLicense> applications) {
          this.applications = applications;
     }

     // this method is for easily building a json for license
     public void add(String serverIP) {
          // Appends to the validation's list in place; changing a license this way changes its
          // signed text, so it needs signing again.
          this.validation.getServerIps().add(serverIP);
     }
   
     // this method is for easily building a json for license
     public void add(ApplicationLicense app) {
          this.applications.add(app);
     }
     
     /**
      * 지정한 문자열을 에디션 타입 문자열과 비교 하여 해당되는 DeployType 을 반환한다.
      * 
      * @param str
      * @return
      */
     private DEPLOY getDeployTypeByName(String str)
     {
          if (DEPLOY.REAL.name().equalsIgnoreCase(str)) {
               return DEPLOY.REAL;
          }
          else {
               return DEPLOY.TEST;
          }
     }
   
     @Override
     public String toString()
     {
          String json = "";
          try {
               // Uses SmartLicense's indented mapper, not the signer's compact one, so this text
               // differs from what is signed; it is empty when serialization fails.
               json = SmartLicense.getObjectMapper().writeValueAsString(this);
          } catch (IOException e) {
               logger.warn("Failed to write JSON! Cause: ", e);
          }
          return json;
     }
     
     /**
      * 체크 유효성 - 유효기간
      */
     public boolean expired(){
          if (deployType == DEPLOY.REAL) {
               // 상용일 경우에는 유효기간 체크를 하지 않는다.
               return false;
          } else {
               // Reached for TEST, which covers every deploy name other than REAL.
               return this.validation.expired(); 
          }
     }
     
     public boolean containsIp(String serverIp)
     {
          return this.validation.containsIp(serverIp);
     }
     
     public boolean containsApp(String appKey)
     {
          // True on the first entry whose key matches; with an empty app list every key is
          // rejected.
          for (ApplicationLicense app: applications) {
               if (app.containsApp(appKey)) {
                    return true;
               }
          }
          return false;
     }
}
