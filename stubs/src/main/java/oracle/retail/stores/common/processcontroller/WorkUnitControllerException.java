// Stand-in for the host's process controller: the error a work-unit controller reports.
package oracle.retail.stores.common.processcontroller;

public class WorkUnitControllerException extends Exception
{
    private static final long serialVersionUID = 1L;

    public WorkUnitControllerException(String message)
    {
        super(message);
    }

    public WorkUnitControllerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
