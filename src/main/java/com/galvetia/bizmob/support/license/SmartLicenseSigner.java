/*
 * Computes and checks a hex HMAC signature over the compact JSON form of a License. sign
 * serializes the license with a non-indented mapper and derives the HMAC key by repeatedly hashing
 * the sign key plus a fixed salt with MD5. It then hex-encodes what CryptoUtil.doHmac returns;
 * verify re-signs and compares. The sign key comes from the constructor, setSingKey or
 * createSigner, which reads the first line of a key file and falls back to a built-in key when
 * that fails. getInstance creates one signer on first use and caches it in a static field.
 */
package com.galvetia.bizmob.support.license;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.galvetia.bizmob.common.util.CodecUtil;
import com.galvetia.bizmob.common.util.CryptoUtil;
import com.galvetia.bizmob.common.util.IOUtil;
import com.galvetia.bizmob.support.license.model.License;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmartLicenseSigner {
  private static Logger logger = LoggerFactory.getLogger(SmartLicenseSigner.class);
  /**
   * A relative path, so File resolves it against the working directory of the process.
   */
  private static final String _KEY_FILENAME = "license" + File.separator + "license.key";
  private static ObjectMapper _MAPPER = new ObjectMapper();
  String signKey;
  static SmartLicenseSigner _INSTANCE;

  static {
    _MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    // Indentation is off so the signed text is one compact line; any change to this mapper's
    // settings changes every signature and stops stored sign files from matching.
    _MAPPER.disable(SerializationFeature.INDENT_OUTPUT);
  }

  public SmartLicenseSigner(String signKey) {
    this.signKey = signKey;
  }

  public static SmartLicenseSigner getInstance() {
    // The cached instance is shared, so setSingKey on it changes the key for every later caller of
    // getInstance.
    if (_INSTANCE == null) {
      _INSTANCE = createSigner();
    }
    return _INSTANCE;
  }

  public String getSingKey() {
    return this.signKey;
  }

  public void setSingKey(String signKey) {
    this.signKey = signKey;
  }

  /**
   * 라이센스에 대한 서명값을 생성한다.
   * 
   * @param license
   * @return signed value
   */
  public String sign(License license) {
    if (logger.isDebugEnabled()) {
      logger.debug("Start::sign()");
      try {
        // Uses the same mapper as normalize, so the logged JSON is the exact text being signed.
        logger.debug("  > license : " + _MAPPER.writeValueAsString(license));
      } catch (Exception e) {
        logger.debug("  > license : " + license);
      }
    }
    String value = null;

    // 서명할 데이터에 대한 정규화...
    String plainText = normalize(license);

    // signKey + salt 를 MD5 해시로 반복하여 서명 키를 생성한다.
    String key = derivateKeyMD5("<SIGN_SALT>");

    byte[] plainBytes;
    try {
      plainBytes = plainText.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      logger.warn("UTF-8 unsupported!");
      plainBytes = plainText.getBytes();
    }

    try {
      // On any HMAC or encoding exception value stays null, which SmartLicense maps to an empty
      // string.
      byte[] signValue = CryptoUtil.doHmac(plainBytes, key);

      // hex 코드로 변환...
      value = CodecUtil.getString(signValue, CodecUtil.CODEC.HEXSTR);
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
    }

    if (logger.isDebugEnabled()) {
      logger.debug("End::sign()");
    }
    return value;
  }

  /**
   * 라이센스에 대한 서명값과 받은 서명값을 비교해서 유효한지 확인 한다.
   * 
   * @param license
   * @param signValue
   * @return
   */
  public boolean verify(License license, String signValue) {
    if (logger.isDebugEnabled()) {
      logger.debug("Start::verify()");
      logger.debug("  > signValue : " + signValue);
      try {
        logger.debug("  > license : " + _MAPPER.writeValueAsString(license));
      } catch (Exception e) {
        logger.debug("  > license : " + license);
      }
    }
    boolean verify = false;

    // 새로 생성한 라이센스에 대한 서명값과 받은 서명값을 비교해서 유효한지 확인 한다.
    String newSignValue = sign(license);
    // Case is ignored as in SmartLicense, so the hex text may be stored in either case.
    verify = newSignValue.equalsIgnoreCase(signValue);

    if (logger.isDebugEnabled()) {
      logger.debug("Signed Value from license : " + newSignValue);
      logger.debug("  > RV(verify) : " + verify);
      logger.debug("End::verify()");
    }
    return verify;
  }

  private String normalize(License license) {
    String value = "";
    try {
      value = _MAPPER.writeValueAsString(license);
    } catch (Exception e) {
      logger.warn("Normalization failed! Cause: ", e);
    }
    return value;
  }


  /**
   * 암호 키를 생성한다. (키를 해시 방법으로 생성)
   * 
   * @param salt
   * @return
   */
  private String derivateKeyMD5(String salt) {
    byte[] key = null;
    try {
      key = (this.signKey + salt).getBytes("UTF-8");
    } catch (Exception e) {
      // The fallback uses the platform default charset, which can yield different bytes, and so a
      // different key, for a non-ASCII signKey.
      key = (this.signKey + salt).getBytes();
    }

    // MD5 해시를 9번 반복..
    for (int i = 0; i < 9; i++) {
      key = CryptoUtil.doHashMD5(key);
    }

    return CryptoUtil.doHashMD5String(key);
  }

  /**
   * 암호 키를 생성한다. (키를 해시 방법으로 생성)
   * 
   * @param salt
   * @return
   */
  private String derivateKey(String salt) {
    // Same scheme as derivateKeyMD5 but with SHA-1, and it returns null instead of falling back
    // when hashing or encoding throws.
    byte[] key;
    String derivateKey = null;
    try {
      key = (this.signKey + salt).getBytes("UTF-8");
      // SHA1 해시를 9번 반복..
      for (int i = 0; i < 9; i++) {
        key = CryptoUtil.doHashSHA1(key);
      }

      derivateKey = CryptoUtil.doHashSHA1String(key);
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
    }

    return derivateKey;
  }

  public static SmartLicenseSigner createSigner() {
    return createSigner(_KEY_FILENAME);
  }

  public static SmartLicenseSigner createSigner(String keyFileName) {
    SmartLicenseSigner signer = null;
    BufferedReader in = null;
    try {
      // 라이센스 서명 키...
      in = new BufferedReader(new FileReader(new File(keyFileName)));

      // 스트링에서 양쪽 공백을 제거..
      signer = new SmartLicenseSigner(in.readLine().trim());
    } catch (Exception e) {
      logger.warn("Failed to read a key for license verification! Cause: ", e);
      logger.warn("Use default key!");
      // A missing file, an unreadable one or an empty first line all land here, and this signer's
      // signatures are then made with the built-in key.
      signer = new SmartLicenseSigner("<DEFAULT_SIGN_KEY>");
    } finally {
      IOUtil.closeQuietly(in);
    }
    return signer;
  }
}
