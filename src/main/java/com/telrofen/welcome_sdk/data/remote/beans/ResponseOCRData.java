/*
 * Holds what the server's OCR read from the user's document, exposed through getters only, so any
 * field the answer lacks stays null. Names come in two forms: as printed (fullName, firstName,
 * middleName, lastName) and as read from the machine-readable zone (givenNameMrz, lastNameMrz).
 * The address also comes two ways: as one string and split into ResponseAddressFields.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import java.util.Map;

/** The OCR data the server read from the user's document (its JSON names are the field names). */
public class ResponseOCRData {
    private String fullName;
    private String firstName;
    private String middleName;
    private String lastName;
    private String gender;
    private String address;
    private String givenNameMrz;
    private String lastNameMrz;
    /**
     * addressFields and addressFieldsFromStatement are separate objects of the same shape, and
     * either may be null while the other is set.
     */
    private ResponseAddressFields addressFields;
    private ResponseAddressFields addressFieldsFromStatement;
    private String birthDate;
    private String issuingCountry;
    private String curp;
    private String cic;
    /**
     * Free-form OCR values keyed by name. The values are plain Objects, so callers must check each
     * one's type before casting, and the map itself may be null.
     */
    private Map<String, Object> extendedOcrJsonData;

    public String getFullName() {
        return fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getAddress() {
        return address;
    }

    public String getGivenNameMrz() {
        return givenNameMrz;
    }

    public String getLastNameMrz() {
        return lastNameMrz;
    }

    public ResponseAddressFields getAddressFields() {
        return addressFields;
    }

    public ResponseAddressFields getAddressFieldsFromStatement() {
        return addressFieldsFromStatement;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getIssuingCountry() {
        return issuingCountry;
    }

    public String getCurp() {
        return curp;
    }

    public String getCic() {
        return cic;
    }

    public Map<String, Object> getExtendedOcrJsonData() {
        return extendedOcrJsonData;
    }

    /**
     * This class is static, so it can be created on its own without an enclosing ResponseOCRData.
     */
    public static class ResponseAddressFields {
        private String state;
        private String city;
        private String street;
        private String postalCode;

        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }

        public String getStreet() {
            return street;
        }

        public String getPostalCode() {
            return postalCode;
        }
    }
}
