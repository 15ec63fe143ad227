// Stand-in for the host's encryption utility: decrypts Base64 text with the keystore encryption service.
package oracle.retail.stores.encryption.utility;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.keystoreencryption.EncryptionServiceException;
import oracle.retail.stores.keystoreencryption.KeyStoreEncryptionServiceIfc;

public class EncryptionUtility
{
    private static final EncryptionUtility instance = new EncryptionUtility();

    public static EncryptionUtility getInstance()
    {
        return instance;
    }

    public String getDecryptedPassword(String encrypted) throws EncryptionServiceException
    {
        KeyStoreEncryptionServiceIfc service =
            (KeyStoreEncryptionServiceIfc)BeanLocator.getServiceBean("service_KeyStoreEncryptionService");
        try
        {
            return new String(service.decrypt(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        }
        catch (IllegalArgumentException e)
        {
            throw new EncryptionServiceException("The text is not Base64.", e);
        }
    }
}
