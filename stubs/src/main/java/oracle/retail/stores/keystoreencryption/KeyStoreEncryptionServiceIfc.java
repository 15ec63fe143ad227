// Stand-in for the host's keystore encryption service interface.
package oracle.retail.stores.keystoreencryption;

public interface KeyStoreEncryptionServiceIfc
{
    byte[] encrypt(byte[] clearText) throws EncryptionServiceException;

    byte[] decrypt(byte[] cipherText) throws EncryptionServiceException;
}
