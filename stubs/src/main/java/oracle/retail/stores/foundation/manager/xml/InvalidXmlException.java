// Stand-in for the host's XML manager: the error of an XML file that cannot be read.
package oracle.retail.stores.foundation.manager.xml;

public class InvalidXmlException extends Exception
{
    private static final long serialVersionUID = 1L;

    public InvalidXmlException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
