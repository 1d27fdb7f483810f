/*
 * Plain holder of five contact strings, each public and reachable through a getter and setter;
 * nothing is set at construction, so every field stays null until assigned.
 */
package unnamed;

public class ContactInfo {

    public String phone, name, address, email, website;

    public String getWebsite() {
        return website;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
