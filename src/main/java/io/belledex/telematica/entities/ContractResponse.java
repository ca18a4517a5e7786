/*
 * Gson model of the contracts list, reduced to the productName inside each contract's
 * contractSnapshot. Gson fills the private fields by their serialized names, and the class offers
 * only getters.
 */
package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of GET v2/Contracts read with the product of each contract, unlike ContractsCollection.
 */
public final class ContractResponse {
    /**
     * The field name differs from the JSON key, and the key given in SerializedName is the one
     * used. Gson leaves this null when the key is absent.
     */
    @SerializedName("contracts")
    private List<Contract> contract;

    public List<Contract> getContract() {
        return contract;
    }

    public static final class Contract {
        @SerializedName("contractSnapshot")
        private ContractSnapshot contractSnapshot;

        public ContractSnapshot getContractSnapshot() {
            return contractSnapshot;
        }

        public static final class ContractSnapshot {
            /**
             * Null when the snapshot has no productName.
             */
            @SerializedName("productName")
            private String productName;

            public String getProductName() {
                return productName;
            }
        }
    }
}
