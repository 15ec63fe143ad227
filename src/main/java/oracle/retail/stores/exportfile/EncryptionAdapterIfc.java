/*
 * Turns an encrypted string back into raw bytes; any failure surfaces as a plain Exception.
 */
package oracle.retail.stores.exportfile;

public interface EncryptionAdapterIfc
{

    public byte[] decrypt(String encString) throws Exception;

}
