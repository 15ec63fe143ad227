// Stand-in for the host's keystore encryption service: its checked error.
package oracle.retail.stores.keystoreencryption;

public class EncryptionServiceException extends Exception
{
    private static final long serialVersionUID = 1L;

    public EncryptionServiceException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
