/*
 * Encrypts text with AES in CBC mode and PKCS5 padding: encrypt turns a UTF-8 string into Base64
 * ciphertext, and decrypt turns it back. Both build a fresh cipher pair through initCiphers, which
 * hashes the key string with SHA-256 and takes the IV from ApiKeysStoreKt, so a message decrypts
 * only with the key string it was encrypted with. Any failure is logged and returned as null, not
 * thrown.
 */
package com.evnenor.utility;

import android.util.Base64;

import com.evnenor.sources.keys.ApiKeysStoreKt;

import io.sentry.android.core.SentryLogcatAdapter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESSecUtility
{
    
    public static String decrypt(String inputMsg, String key)
    {
        String outputMsg = null;
        try
        {
            // Index 1 is the decrypting cipher; if initCiphers failed it is null, the call below
            // throws, and the catch turns that into a null return.
            Cipher decipher = initCiphers(key)[1];
            byte decoded[] = Base64.decode(inputMsg, Base64.NO_WRAP);
            byte[] decrypted = decipher.doFinal(decoded);
            if (decrypted != null)
            {
                //convert to UTF-8 string
                outputMsg = new String(decrypted, StandardCharsets.UTF_8);
            } 

        } catch (Exception e)
        {
            SentryLogcatAdapter.e("AESDecrypt", e.toString());
        }    
        return outputMsg;
        
    }
    
    public static String encrypt(String inputMsg, String key)
    {
        String outputMsg = null;
        try
        {
            Cipher cipher = initCiphers(key)[0];
            byte[] encrypted = cipher.doFinal(inputMsg.getBytes(StandardCharsets.UTF_8));   
            if (encrypted != null) {
                // NO_WRAP keeps the output on one line, matching the NO_WRAP decode in decrypt.
                outputMsg = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            }
        } catch (Exception e)
        {
            SentryLogcatAdapter.e("AESEncrypt", e.toString());
        }
        return outputMsg;
    }
    
    static public byte[] sha256(String s) throws NoSuchAlgorithmException
    {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        return digest.digest(s.getBytes(StandardCharsets.UTF_8));
    }

    public static Cipher [] initCiphers(String encryptKey)
    {
        Cipher [] ciphers = new Cipher[2];
        try
        {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            Cipher decipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES blocks are 16 bytes, so only the first 16 bytes of the stored vector are copied;
            // a shorter vector makes the copy throw, and both array entries stay null.
            byte [] iv = new byte[cipher.getBlockSize()];
            System.arraycopy(ApiKeysStoreKt.getAesCipherInitVector(false).getBytes(), 0, iv, 0, cipher.getBlockSize());
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            // Hashing maps a key string of any length to 32 bytes, which AES uses as a 256-bit
            // key.
            byte [] encodedKey = sha256(encryptKey);
            SecretKeySpec skeySpec = new SecretKeySpec(encodedKey, "AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams);
            decipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParams);
            ciphers[0] = cipher;
            ciphers[1] = decipher;
            return ciphers;
        } catch (Exception e)
        {
            SentryLogcatAdapter.e("AESinitCiphers", e.toString());
            return ciphers;
        }
    }
}
