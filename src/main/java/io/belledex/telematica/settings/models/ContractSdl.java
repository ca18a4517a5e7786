/*
 * Holds a contract's tarif, balance and contract values as untyped objects, so any value type
 * Firebase delivers is accepted. It also defines Tarif, which pairs each tariff level with display
 * resources.
 */
package io.belledex.telematica.settings.models;

import com.google.firebase.database.PropertyName;

import io.belledex.telematica.R;

public class ContractSdl {

    @PropertyName("tarif")
    public Object tarif;

    @PropertyName("balance")
    public Object balance;

    @PropertyName("contract")
    public Object contract;

    public enum Tarif {
        tarif0(R.string.tarif_0, R.drawable.sdl_tarif_0),
        tarif1(R.string.tarif_1, R.drawable.sdl_tarif_1),
        tarif2(R.string.tarif_2, R.drawable.sdl_tarif_2),
        tarif3(R.string.tarif_3, R.drawable.sdl_tarif_3),
        tarif4(R.string.tarif_4, R.drawable.sdl_tarif_4);

        /**
         * Android string resource id shown for this tariff.
         */
        public final int strRes;

        /**
         * Android drawable resource id shown for this tariff.
         */
        public final int imgRes;

        Tarif(int strRes, int imgRes) {
            this.strRes = strRes;
            this.imgRes = imgRes;
        }
    }
}
