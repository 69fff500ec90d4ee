/*
 * Decrypts Base64 text and files with AES in CBC mode with PKCS5 padding. The key and IV come from
 * a Firebase Remote Config string named by the caller, split on "##": the first part's bytes are
 * the key, and the second part is hex that AppApplication.hexToBytes turns into the IV. Each
 * method reads that value with getString when called, so remote config must already hold fetched
 * values. decrypt falls back to its input, decryptFile reports through a boolean, and
 * decryptFileOrThrow lets exceptions reach the caller.
 */
package app.support;

import app.core.AppApplication;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptDecryptUtil {

    /**
     * Returns the plaintext, decoded with the platform default charset. If any step throws, it
     * returns the message unchanged. That happens, for example, when the config value has no "##"
     * part and index [1] fails, or when padding doesn't check out. Callers cannot tell a failed
     * decryption from text that was never encrypted.
     */
    public static String decrypt(String keyName, String message) {
        try {

            String keyAndIv = FirebaseRemoteConfig.getInstance().getString(keyName);
            SecretKeySpec key = new SecretKeySpec(keyAndIv.split("##")[0].getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key,new IvParameterSpec(AppApplication.hexToBytes(keyAndIv.split("##")[1])));
            byte[] decodedValue = Base64.decode(message, Base64.DEFAULT);
            byte[] decryptedVal = cipher.doFinal(decodedValue);

            if (decryptedVal != null) {
                return new String(decryptedVal);
            }

        } catch (Exception e) {
            Log.e("EncryptDecryptUtil", "Error occured during input Decryption", e);
        }

        return message;
    }

    /**
     * Expects the input to hold Base64 text of the ciphertext. It decodes that text into a
     * temporary cache file, then streams the decrypted bytes into output through a
     * CipherInputStream. Every exception ends in false, including the empty-config
     * IllegalStateException thrown before the inner try.
     */
    public static boolean decryptFile(File input,File output,String keyName) {

        try {
            FileInputStream in = new FileInputStream(input);

            //get the key
            String keyAndIv = FirebaseRemoteConfig.getInstance().getString(keyName);

            if(TextUtils.isEmpty(keyAndIv)){
              throw new IllegalStateException("Examplesoft -> Firebase remote config is not properly initialized");
            }

            try {
                // The file is read in one call sized by available(), so the whole Base64 text sits
                // in memory at once.
                byte[] inputBytes = new byte[in.available()];
                in.read(inputBytes);
                in.close();

                String contents = new String(inputBytes);
                byte[] decodedData = Base64.decode(contents, Base64.DEFAULT);
                File temp = new File(AppApplication.getContext().getCacheDir(), "decodedEncryptedFile");
                OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(temp));
                outputStream.write(decodedData);
                outputStream.close();

                SecretKeySpec key = new SecretKeySpec(keyAndIv.split("##")[0].getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key,new IvParameterSpec(AppApplication.hexToBytes(keyAndIv.split("##")[1])));
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new CipherInputStream(new FileInputStream(temp),cipher));
                AppApplication.copyStream(bufferedInputStream,new FileOutputStream(output));

                Log.d("EncryptDecryptUtil", "File Decrypted.");
                return true;

            } catch (Exception e) {
                Log.d("EncryptDecryptUtil", "Error occurred while File Decryption.", e);
                return false;
            }

        } catch (Exception e) {
            Log.d("EncryptDecryptUtil", "Error decrypting file.", e);
        }
        return false;
    }

    /**
     * Unlike decryptFile, this reads the input as raw ciphertext with no Base64 step and streams
     * it straight through the cipher into output. Any failure, including an empty config value,
     * propagates to the caller.
     */
    public static void decryptFileOrThrow(File input,File output,String keyName) throws Exception{

        FileInputStream in = new FileInputStream(input);

        //get the key
        String keyAndIv = FirebaseRemoteConfig.getInstance().getString(keyName);

        if(TextUtils.isEmpty(keyAndIv)){
            throw new IllegalStateException("Examplesoft -> Firebase remote config is not properly initialized");
        }

            SecretKeySpec key = new SecretKeySpec(keyAndIv.split("##")[0].getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key,new IvParameterSpec(AppApplication.hexToBytes(keyAndIv.split("##")[1])));
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new CipherInputStream(in,cipher));
            AppApplication.copyStream(bufferedInputStream,new FileOutputStream(output));

            Log.d("EncryptDecryptUtil", "File Decrypted.");

    }
}
