package jalriro.dda.com.ddafeedbacksports.json_models.SubPeram;

import com.google.gson.annotations.Expose;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

import java.util.List;

/**
 * The parameters and sub-parameters of one sports complex, grouped by parameter.
 */
public class SubPerametersResrpose implements IPoJo {

    @Expose
    private List<Cargo> cargo;

    public List<Cargo> getCargo() {
        return cargo;
    }
}
