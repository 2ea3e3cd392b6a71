package app.feature;

public interface FlowEvent extends tu.a_2 {

}
