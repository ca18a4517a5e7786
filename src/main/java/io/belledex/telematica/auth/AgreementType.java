/*
 * The agreement kinds the auth code can refer to, as enum constants.
 */
package io.belledex.telematica.auth;

public enum AgreementType {
    AgreementContract,
    AgreementPersonalData,
    AgreementSubscription,
    AgreementLicense,
    UserAgreement
}
