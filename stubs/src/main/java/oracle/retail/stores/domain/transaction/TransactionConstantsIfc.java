// Stand-in for the host interface TransactionConstantsIfc: no constant of it is used by this module.
package oracle.retail.stores.domain.transaction;

public interface TransactionConstantsIfc
{
}
