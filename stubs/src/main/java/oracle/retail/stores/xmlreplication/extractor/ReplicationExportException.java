// Stand-in for the host's xmlreplication API: the checked error of reading or configuring entities.
package oracle.retail.stores.xmlreplication.extractor;

public class ReplicationExportException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ReplicationExportException(String message)
    {
        super(message);
    }

    public ReplicationExportException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
