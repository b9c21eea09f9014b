package jalriro.dda.com.ddafeedbacksports.json;

import java.io.Serializable;

// This is just a simple interface so all json models can be subclass of this
// And we can use less code in with relation to the GSONConverter

public interface IPoJo extends Serializable {
}
