package app.validation;

import model.TaskInfo;

import app.functions.UnaryFunction;
import kotlin.jvm.internal.Intrinsics;
import app.reflect.Lambda;

import text.StringUtils;

import java.util.List;

public final class PairValidator extends Lambda implements UnaryFunction {

    public static final PairValidator validator = new PairValidator(1);

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object input_) {
        // Needs at least two elements: labels must be Strings and the second value a Number.
        List<TaskInfo> input = (List<TaskInfo>) input_;
        Intrinsics.checkNotNullParameter(input, "it");
        String createdValue = (String) input.get(0).label;
        TaskInfo item = input.get(1);
        String weightValue = (String) item.label;
        int id = ((Number) item.value).intValue();

        // Yields the second item's id only when both labels have text; otherwise null.
        return StringUtils.hasText(createdValue) && StringUtils.hasText(weightValue) ? Integer.valueOf(id) : null;
    }

    public PairValidator(int arity) {
        super(arity);
    }
}
