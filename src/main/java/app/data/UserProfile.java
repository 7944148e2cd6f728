package app.data;

/**
 * A verse of one Quran page (tbl_arabic_quran_with_index): name is the sura, mobile the sura
 * name, email the ayah number, lastName the text, age the juz and level the hizb.
 */
public class UserProfile {

    private String phone;
    private String name;
    private String mobile;
    private String email;
    private String lastName;
    private int age;
    private int level;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
