// Stand-in for the store server's encryption adapter: decrypts Base64 text with the keystore
// encryption service bean.
package oracle.retail.stores.storeserver;

import java.util.Base64;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.exportfile.EncryptionAdapterIfc;
import oracle.retail.stores.keystoreencryption.KeyStoreEncryptionServiceIfc;

public class KeyStoreEncryptionAdapter implements EncryptionAdapterIfc
{
    public byte[] decrypt(String encString) throws Exception
    {
        KeyStoreEncryptionServiceIfc service =
            (KeyStoreEncryptionServiceIfc)BeanLocator.getServiceBean("service_KeyStoreEncryptionService");
        return service.decrypt(Base64.getDecoder().decode(encString));
    }
}
