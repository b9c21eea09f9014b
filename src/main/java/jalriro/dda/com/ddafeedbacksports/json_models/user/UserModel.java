/*
 * Gson target whose cargo array holds user records; getCargo is null when the key is missing.
 */
package jalriro.dda.com.ddafeedbacksports.json_models.user;

import com.google.gson.annotations.Expose;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

import java.util.List;

public class UserModel implements IPoJo {

    @Expose
    private List<Cargo> cargo;

    public List<Cargo> getCargo() {
        return cargo;
    }
}
