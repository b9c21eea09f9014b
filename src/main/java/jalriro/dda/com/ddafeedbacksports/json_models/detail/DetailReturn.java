package jalriro.dda.com.ddafeedbacksports.json_models.detail;

import com.google.gson.annotations.Expose;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

import java.util.List;

/**
 * The member's record, or an empty list when there is no such member.
 */
public class DetailReturn implements IPoJo {

    @Expose
    private List<Cargo> cargo;

    public List<Cargo> getCargo() {
        return cargo;
    }
}
