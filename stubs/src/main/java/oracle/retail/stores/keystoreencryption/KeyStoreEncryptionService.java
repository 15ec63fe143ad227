// Stand-in for the host's keystore encryption service: AES with a key kept in a PKCS12 keystore.
// Settings (system properties): keystoreencryption.file, keystoreencryption.password,
// keystoreencryption.alias (default "exportfile").
package oracle.retail.stores.keystoreencryption;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES/CBC/PKCS5Padding; the cipher text starts with its 16-byte random IV.
 */
public class KeyStoreEncryptionService implements KeyStoreEncryptionServiceIfc
{
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    protected Key key = null;

    public byte[] encrypt(byte[] clearText) throws EncryptionServiceException
    {
        try
        {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(clearText);
            byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            return result;
        }
        catch (Exception e)
        {
            throw new EncryptionServiceException("Could not encrypt.", e);
        }
    }

    public byte[] decrypt(byte[] cipherText) throws EncryptionServiceException
    {
        try
        {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(cipherText, 0, IV_LENGTH));
            return cipher.doFinal(cipherText, IV_LENGTH, cipherText.length - IV_LENGTH);
        }
        catch (Exception e)
        {
            throw new EncryptionServiceException("Could not decrypt.", e);
        }
    }

    protected synchronized Key getKey() throws Exception
    {
        if (key == null)
        {
            String file = System.getProperty("keystoreencryption.file");
            if (file == null)
            {
                throw new IllegalStateException("The setting keystoreencryption.file is not set.");
            }
            char[] password = System.getProperty("keystoreencryption.password", "").toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file))
            {
                store.load(in, password);
            }
            key = store.getKey(System.getProperty("keystoreencryption.alias", "exportfile"), password);
        }
        return key;
    }
}
