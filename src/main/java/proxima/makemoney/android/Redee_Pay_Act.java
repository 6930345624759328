/*
 * Holds an id, an email and a point amount as strings, set through the three-argument constructor
 * and read through getters; the empty constructor leaves all three null.
 */
package proxima.makemoney.android;

public class Redee_Pay_Act {
    String id_red;
    String email_red;
    String point_red;


    public Redee_Pay_Act(){

    }

    public Redee_Pay_Act(String id_red, String email_red, String point_red){

        this.id_red = id_red;
        this.email_red = email_red;
        this.point_red = point_red;
    }
    public String getId_red() {
        return id_red;
    }

    public String getEmail_red() {
        return email_red;
    }

    public String getPoint_red() {
        return point_red;
    }
}
