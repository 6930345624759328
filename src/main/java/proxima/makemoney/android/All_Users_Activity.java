/*
 * Holds a user's id, email and points, all as strings; the empty constructor and the getters let
 * the database read records into it.
 */
package proxima.makemoney.android;

public class All_Users_Activity {
    String id;
    String email;
    String point;


    public All_Users_Activity(){

    }

    public All_Users_Activity(String id, String email, String point){

        this.id = id;
        this.email = email;
        this.point = point;
    }

    public String getEmail() {
        return email;
    }

    public String getPoint() {
        return point;
    }
}
