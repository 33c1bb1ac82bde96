/*
 * Prepares a scan from a configuration and a set of filters. build picks the result transformer
 * for config.mode from ScanTransformers, creates a ScanOperation from the session, connection
 * provider, helper, config and a FilterMatcher over the filters, and pairs the two in a
 * PreparedScan.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

public class OperationFactory implements ScanSetupProvider {
   public final BleSession sessionProvider;
   public final ConnectionProvider connectionProvider;
   public final ScanTransformers transformerProvider;
   public final ScanHelper helper;

   public OperationFactory(BleSession sessionProvider, ConnectionProvider connectionProvider, ScanTransformers transformerProvider, ScanHelper helper) {
      super();
      this.sessionProvider = sessionProvider;
      this.connectionProvider = connectionProvider;
      this.transformerProvider = transformerProvider;
      this.helper = helper;
   }

   @Override
   public PreparedScan build(ScanConfig config, ScanFilterSpec... filters) {
      ObservableTransformer<ScanResultData, ScanResultData> transformer = this.transformerProvider.forMode(config.mode);
      ScanOperation operation = new ScanOperation(this.sessionProvider, this.connectionProvider, this.helper, config, new FilterMatcher(filters), null);
      return new PreparedScan(operation, transformer);
   }
}
